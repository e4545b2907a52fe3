/*
 * Base fragment that takes its layout id at construction and uses z_fragment_base as its root
 * view. onCreateView inflates that root, and setupStatusView inflates layResId as the content
 * view. When the root is a MultiStatusView, the content is registered as its content state and the
 * other state views come from a StateViewProvider. onViewCreated then calls initListeners before
 * initViews. A loading dialog, kept apart from the state views, is shown in the child fragment
 * manager either directly or through handler message codes.
 */
package com.zz.libcore.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fz.common.utils.ActivityStateUtils
import com.fz.dialog.LoadingDialogFragment
import com.zz.libcore.R
import handler.MessageHandler2
import statusview.DefaultStateViewProvider
import statusview.StateViewProvider

/**
 * 项目中所有的Fragment继承的基类
 */
open class ZBaseFragment(val layResId: Int) : Fragment(), Handler.Callback {
    companion object {
        const val MSG_SHOW_LOADING = 0x1011
        const val MSG_DISMISS_LOADING = 0x1012
    }

    private val handler = MessageHandler2(this)
    /**
     * Set in onAttach and cleared in onDetach; while it is null, finishActivity and
     * launchForResult do nothing.
     */
    var hostActivity: FragmentActivity? = null
        private set
    private var contentView: View? = null

    private var stateProvider: StateViewProvider? = null
    /**
     * Both this and stateProvider stay null unless the root view is a MultiStatusView, and in that
     * case every showX call below does nothing.
     */
    private var statusView: MultiStatusView? = null

    open fun initViews(view: View) {}


    /**
     * Called from setupStatusView, which runs after onAttach, so hostActivity is already set here.
     */
    open fun createStateProvider(): StateViewProvider? {
        return DefaultStateViewProvider(hostActivity)
    }

    /**
     * A non-null return is shown as the content state in place of the layResId view, but
     * getContentView() still returns the inflated layResId view.
     */
    open fun createContentView(): View? {
        return null
    }

    open fun setContentView(contentView: View?) {
        this.contentView = contentView
    }

    open fun getContentView(): View? {
        return contentView
    }

    fun showContentState() {
        statusView?.showContent()
    }

    /**
     * Asks the provider for a view on every call, but MultiStatusView keeps only the first loading
     * view it receives.
     */
    fun showLoading() {
        showLoading(stateProvider?.getLoadingView())
    }

    /**
     * Unlike the activity version, this uses childFragmentManager, so the dialog belongs to this
     * fragment.
     */
    fun showLoadingDialog() {
        var loadingDialog = this.loadingDialog
        if (loadingDialog != null && loadingDialog.isAdded) {
            return
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFragment()
            loadingDialog.setCanceledOnTouchOutsideOverride(false)
        }
        loadingDialog.showNow(childFragmentManager, "loading_dialog")
        this.loadingDialog = loadingDialog
    }

    fun showLoading(loadingView: View?) {
        statusView?.showLoading(loadingView)
    }

    fun showEmpty() {
        showEmpty(stateProvider?.getEmptyView())
    }

    fun showEmpty(emptyView: View?) {
        statusView?.showEmpty(emptyView)
    }

    fun showError() {
        showError(stateProvider?.getErrorView())
    }

    fun showError(errorView: View?) {
        statusView?.showError(errorView)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.hostActivity = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.z_fragment_base, container, false)
        setupStatusView(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        initViews(view = view)
    }

    open fun initListeners() {

    }

    override fun onDetach() {
        super.onDetach()
        hostActivity = null
    }


    /**
     * Handles the same two codes as ZBaseActivity but drives this fragment's own dialog; any other
     * code returns false.
     */
    override fun handleMessage(msg: Message): Boolean {
        return when (msg.what) {
            MSG_DISMISS_LOADING -> {
                dismissLoadingDialog()
                true
            }
            MSG_SHOW_LOADING -> {
                showLoadingDialog()
                true
            }
            else -> {

                false
            }
        }
    }

    /**
     * Forwards only when the host is a ZBaseActivity. Otherwise, or after detach, nothing launches
     * and the listener is never called.
     */
    fun launchForResult(intent: Intent, listener: ZBaseActivity.ResultListener?) {
        hostActivity?.apply {
            if (this is ZBaseActivity) this.launchForResult(intent, listener)
        }
    }

    fun sendMessage(msgWhat: Int): Boolean {
        return handler.sendEmptyMessage(msgWhat)
    }

    private var loadingDialog: LoadingDialogFragment? = null

    fun dismissLoadingDialog() {
        val loadingDialog = this.loadingDialog
        this.loadingDialog = null
        loadingDialog?.dismissAllowingStateLoss()
    }

    /**
     * Dismisses directly when ActivityStateUtils.isMainThread passes; otherwise it sends
     * MSG_DISMISS_LOADING through sendMessage.
     */
    fun requestDismissLoading() {
        if (ActivityStateUtils.isMainThread(this)) {
            dismissLoadingDialog()
        } else {
            sendMessage(MSG_DISMISS_LOADING)
        }
    }

    /**
     * Mirrors requestDismissLoading, using MSG_SHOW_LOADING and showLoadingDialog.
     */
    fun requestShowLoading() {
        if (ActivityStateUtils.isMainThread(this)) {
            showLoadingDialog()
        } else {
            sendMessage(MSG_SHOW_LOADING)
        }
    }

    /**
     * 关闭承载该fragment的activity
     */
    fun finishActivity() {
        hostActivity?.finish()
    }

    /**
     * The parameter is the root view from onCreateView, not a content view. For example, if
     * layResId inflates a LinearLayout and the root is a MultiStatusView, the root's children are
     * cleared and the LinearLayout is added and shown as STATE_CONTENT.
     */
    fun setupStatusView(contentView: View?) {
        // hostActivity is the inflation context here, so this must run after onAttach.
        setContentView(View.inflate(hostActivity, layResId, null))
        if (contentView is MultiStatusView) {
            this.stateProvider = createStateProvider()
            this.statusView = contentView
            contentView.removeAllViews()
            createContentView()?.apply {
                contentView.addStateView(MultiStatusView.STATE_CONTENT, this)
            } ?: contentView.addStateView(MultiStatusView.STATE_CONTENT, getContentView())
        }
    }
}
