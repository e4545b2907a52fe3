package com.fz.common.model

class ApiModel2<T> {

    companion object {
        const val STARTING = 11
        const val SUCCESS = 12
        const val ERROR = 13
    }

    val isStarting: Boolean get() = state == STARTING
    val isSuccess: Boolean get() = state == SUCCESS
    val isError: Boolean get() = state == ERROR

    /**
     * New instances read as STARTING, with null data and error.
     */
    var state = STARTING
    var data: T? = null
    var error: Throwable? = null

}
