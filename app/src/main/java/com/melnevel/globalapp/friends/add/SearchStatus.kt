package com.melnevel.globalapp.friends.add

/**
 * States of a friend search: normal, nothing to search, no more data.
 */
enum class SearchStatus {
    Normal,
    NothingToSearch,
    NoMoreData
} // end of enum
