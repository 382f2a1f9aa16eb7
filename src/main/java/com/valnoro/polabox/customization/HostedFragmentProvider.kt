package com.valnoro.polabox.customization

import com.valnoro.polabox.editor.core.host.HostedFragment
import com.valnoro.polabox.editor.core.host.HostedPanel

/** A customizer screen that tells which editor view and tool panel it hosts now; null for none. */
interface HostedFragmentProvider {
    fun getHostedFragment(): HostedFragment?
    fun getHostedPanel(): HostedPanel?
}
