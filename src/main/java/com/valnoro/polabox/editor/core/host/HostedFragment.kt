package com.valnoro.polabox.editor.core.host

/** The editor view a customizer screen hosts in its main container. */
interface HostedFragment
