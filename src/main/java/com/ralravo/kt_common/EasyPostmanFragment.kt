/*
 * DLFragment showing fragment_easy_postman; createBinding is not overridden, so bind is never
 * assigned.
 */
package com.ralravo.kt_common

import ui.view.ViewProvider
import com.valvato.app.ralravo.R

class EasyPostmanFragment : DLFragment<ViewProvider>(R.layout.fragment_easy_postman)
