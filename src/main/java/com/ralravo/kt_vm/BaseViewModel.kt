/*
 * Runs UI work in viewModelScope coroutines on the main dispatcher, optionally under a shared
 * progress dialog, while sendRequest moves calls made inside that work onto the IO dispatcher.
 * Exceptions in both are printed and swallowed, and sendRequest yields null when its call throws.
 */
package com.ralravo.kt_vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zz.libcore.widget.ProgressDialogHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel:ViewModel(){

    override fun onCleared(){
        super.onCleared()
        // ViewModel 销毁时取消所有协程
        viewModelScope.cancel()
    }

    fun launchWithLoading(context: FragmentActivity?, block: suspend CoroutineScope.() -> Unit){
        launchUI(context, true, block)
    }

    /**
     * The dialog appears only when loading is true and activity is non-null; exceptions from
     * block, cancellation included, are printed and not rethrown, so the caller never sees a
     * failure.
     */
    fun launchUI(activity: FragmentActivity?, loading: Boolean, block: suspend CoroutineScope.() -> Unit){
        viewModelScope.launch(Dispatchers.Main) {
            try {
                if (loading && activity != null) {
                    ProgressDialogHolder.show(activity)
                }
                block()
            } catch (e: Exception){
                e.printStackTrace()
            } finally {
                // A dialog shown by this coroutine is dismissed even when it is cancelled, for
                // example after onCleared.
                if (isActive || (loading && activity != null)){
                    ProgressDialogHolder.dismiss()
                }
            }
        }
    }


    /**
     * A thrown exception and a null result from call both come back as null, so callers cannot
     * tell them apart.
     */
    suspend fun <T> sendRequest(call: suspend () -> T?): T?{
        return withContext(Dispatchers.IO){
            try {
                call()
            } catch (e: Exception){
                e.printStackTrace()
                null
            }
        }
    }
}
