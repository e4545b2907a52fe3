/*
 * Binds FrameBinding to a fragment's root view. requireView fails if that view does not exist yet.
 */
package com.ralravo.kt_system.dialog

import androidx.fragment.app.Fragment
import app.binding.FrameBinding

internal object FragmentFrameBinder: (Fragment) -> FrameBinding {

	override fun invoke(f: Fragment): FrameBinding {
		return FrameBinding.bind(f.requireView())
	}
}
