/*
 * A serializable list of monthly items whose two overrides simply delegate to ArrayList.
 */
package com.melnevel.globalapp.personal

class YearDetailResponse : ArrayList<YearDetailResponseItem>(){
    override fun removeAt(index: Int): YearDetailResponseItem {
        return super.removeAt(index)
    }

    override val size: Int get() = super.size
}
