package com.fz.network.params

import com.fz.okhttp.params.OkRequestParams

/**
 * The request parameters under the name the app's own parameter classes extend.
 */
open class VpRequestParams : OkRequestParams()
