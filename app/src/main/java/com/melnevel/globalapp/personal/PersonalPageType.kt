/*
 * Lists the two kinds of personal page: data and chart.
 */
package com.melnevel.globalapp.personal

enum class PersonalPageType {
    Data, Chart
}
