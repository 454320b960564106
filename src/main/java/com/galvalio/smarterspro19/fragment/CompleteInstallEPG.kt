/*
 * Rebuilds the EPG sources list by calling setEPGSourcesAdapter with false.
 */
package com.galvalio.smarterspro19.fragment

fun EPGSourceFragment.completeInstallEPG() {
    setEPGSourcesAdapter(false)
}
