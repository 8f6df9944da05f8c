package com.galsavik.jioads.adinterfaces

/** Metadata of an ad: the parameters a VAST linear ad carries (its AdParameters element). */
class AdMetaData {

    class AdParams(val params: Map<String, String>)
}
