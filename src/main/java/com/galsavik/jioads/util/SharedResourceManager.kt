package com.galsavik.jioads.util

/** Resources shared by the process's ad views. */
class SharedResourceManager private constructor() {

    /** The load settings in use by live ad views; a view's entry goes when the view is released. */
    class AdLoadConfig private constructor() {
        private val configs = HashSet<AdLoadConfig>()

        fun remove(config: AdLoadConfig?) {
            synchronized(configs) { configs.remove(config) }
        }

        companion object {
            private val instance = AdLoadConfig()

            @JvmStatic
            fun getInstance(): AdLoadConfig? = instance
        }
    }
}
