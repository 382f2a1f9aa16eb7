package com.valnoro.polabox.editor.core.host

/** A tool panel a customizer screen hosts beside its editor view. */
interface HostedPanel
