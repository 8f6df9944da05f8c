/*
 * Collects optional audience and content targeting values through a chained Builder and turns them
 * into a string map of request metadata. Builder setters record each value, and build() hands the
 * Builder to the private constructor. The init block then copies every builder value into the
 * instance's own mutable properties. Reading adMetadata starts from the map returned by
 * JioAds.getInstance().getPredefinedMetaData() and adds one short-keyed entry for each non-null
 * property, then every custom metadata pair. The properties stay mutable and the map is rebuilt on
 * each read, so a change made after build() shows up in the next read.
 */
package com.galsavik.jioads.adinterfaces

import android.text.TextUtils
import com.galsavik.jioads.util.Constants

/**
 * The builder stays reachable through this property, but its values are copied only once, at
 * construction, so later builder setter calls leave this instance's fields unchanged. The
 * exception is customMetadata, which refers to the same Map object the builder held, so changes to
 * that map's contents are seen here.
 */
class JioAdTargettingData private constructor(val builder: Builder) {
    /**
     * Each of these fields is null unless the matching builder setter was given a value, and a
     * null field adds no entry to adMetadata.
     */
    var channelId: String?
    var channelName: String?
    var showName: String?
    var pageCategory: String?
    var sectionCategory: String?
    var languageOfArticle: String?
    var language: String?
    var contentId: String?
    var contentTitle: String?
    var contentType: String?
    var vendor: String?
    var actor: String?
    var objects: String?
    var isKIDS_PROTECTED: Constants.KIDS_PROTECTED?
    var gender: Constants.GENDER?
    var appVersion: String?
    var genre: String?
    var state: String?
    var city: String?
    var age: String?
    var pincode: String?
    var keywords: String?
    var placementName: String?
    var customMetadata: Map<String, String>? = null
    var country: String?

    init {
        // These properties have no initializers, so the language requires this init block to
        // assign every one of them before the object can be used.
        channelId = builder.channelId
        channelName = builder.channelName
        showName = builder.showName
        pageCategory = builder.pageCategory
        sectionCategory = builder.sectionCategory
        languageOfArticle = builder.languageOfArticle
        language = builder.language
        contentId = builder.contentId
        contentTitle = builder.contentTitle
        contentType = builder.contentType
        vendor = builder.vendor
        actor = builder.actor
        objects = builder.objects
        isKIDS_PROTECTED = builder.isKidsProtected
        gender = builder.gender
        appVersion = builder.appVersion
        genre = builder.genre
        state = builder.state
        city = builder.city
        age = builder.age
        country = builder.country
        pincode = builder.pincode
        keywords = builder.keywords
        placementName = builder.placementName
        customMetadata = builder.customMetadata
    }

    /**
     * The getter runs again on every read, so it always reflects the current property values.
     * apply returns its receiver, so the result is the predefined map with the targeting entries
     * put into it. HashMap.put replaces an existing key, so a targeting value overrides a
     * predefined entry with the same key. For example, if the predefined map already holds "lang"
     * and language is "hi", the result maps "lang" to "hi".
     */
    val adMetadata: HashMap<String, String>
        get() {
            return JioAds.getInstance().getPredefinedMetaData().apply {
                channelId?.let {
                    put("chid", it)
                }
                channelName?.let {
                    put("chnm", it)
                }
                showName?.let {
                    put("shnm", it)
                }
                pageCategory?.let {
                    put("pcat", it)
                }
                sectionCategory?.let {
                    put("scat", it)
                }
                languageOfArticle?.let {
                    put("loa", it)
                }
                language?.let {
                    put("lang", it)
                }
                contentId?.let {
                    put("ctid", it)
                }
                contentTitle?.let {
                    put("cttitle", it)
                }
                contentType?.let {
                    put("ctype", it)
                }
                vendor?.let {
                    put("vnm", it)
                }
                actor?.let {
                    put("act", it)
                }
                objects?.let {
                    put("obj", it)
                }
                // Enum-typed fields contribute their value property rather than the constant
                // itself.
                isKIDS_PROTECTED?.let {
                    put("iskp", it.value)
                }
                gender?.let {
                    put("gn", it.value)
                }
                appVersion?.let {
                    put("avr", it)
                }
                genre?.let {
                    put("gnr", it)
                }
                state?.let {
                    put("st", it)
                }
                city?.let {
                    put("ci", it)
                }
                age?.let {
                    put("ag", it)
                }
                country?.let {
                    put("co", it)
                }
                pincode?.let {
                    put("pc", it)
                }
                keywords?.let {
                    put("kwrds", it)
                }
                // the placement entry is written under its short key
                placementName?.let {
                    put("pln", it)
                }
                // Custom pairs are written after all the fixed keys. A custom key equal to one of
                // the short keys above, such as "ci", therefore replaces the city value put
                // earlier. With an empty custom map, nothing beyond the fixed entries is added.
                if (customMetadata != null) {
                    // The !! operator relies on the null check on the previous line.
                    for ((key, value) in customMetadata!!) {
                        // TextUtils.isEmpty is true for both null and "". An empty value, or a
                        // null arriving through a Java map, is therefore stored as "", and the key
                        // is still present in the result.
                        if (!TextUtils.isEmpty(value)) {
                            put(key, value)
                        } else {
                            put(key, "")
                        }
                    }
                }
            }
        }

    /**
     * Its properties can be read from outside but assigned only through the set methods below.
     * build() may be called more than once, and each call copies the builder's current values into
     * a new JioAdTargettingData.
     */
    class Builder {
        var channelId: String? = null
            private set
        var channelName: String? = null
            private set
        var showName: String? = null
            private set
        var pageCategory: String? = null
            private set
        var sectionCategory: String? = null
            private set
        var languageOfArticle: String? = null
            private set
        var language: String? = null
            private set
        var contentId: String? = null
            private set
        var contentTitle: String? = null
            private set
        var contentType: String? = null
            private set
        var vendor: String? = null
            private set
        var actor: String? = null
            private set
        var objects: String? = null
            private set
        var isKidsProtected: Constants.KIDS_PROTECTED? = null
            private set
        var gender: Constants.GENDER? = null
            private set
        var appVersion: String? = null
            private set
        var genre: String? = null
            private set
        var state: String? = null
            private set
        var city: String? = null
            private set
        var age: String? = null
            private set
        var pincode: String? = null
            private set
        var keywords: String? = null
            private set
        var placementName: String? = null
            private set
        var customMetadata: Map<String, String>? = null
            private set
        var country: String? = null
            private set
        /**
         * Each setter stores its argument as given, null included, so passing null clears an
         * earlier value. Each returns this for chaining, as in
         * Builder().setCity("Pune").setAge("25").build().
         */
        fun setChannelId(channelId: String?): Builder {
            this.channelId = channelId
            return this
        }

        fun setChannelName(channelName: String?): Builder {
            this.channelName = channelName
            return this
        }

        fun setShowName(showName: String?): Builder {
            this.showName = showName
            return this
        }

        fun setPageCategory(pageCategory: String?): Builder {
            this.pageCategory = pageCategory
            return this
        }

        fun setSectionCategory(sectionCategory: String?): Builder {
            this.sectionCategory = sectionCategory
            return this
        }

        fun setLanguageOfArticle(languageOfArticle: String?): Builder {
            this.languageOfArticle = languageOfArticle
            return this
        }

        fun setLanguage(language: String?): Builder {
            this.language = language
            return this
        }

        fun setContentId(contentId: String?): Builder {
            this.contentId = contentId
            return this
        }

        fun setContentTitle(contentTitle: String?): Builder {
            this.contentTitle = contentTitle
            return this
        }

        fun setContentType(contentType: String?): Builder {
            this.contentType = contentType
            return this
        }

        fun setVendor(vendor: String?): Builder {
            this.vendor = vendor
            return this
        }

        fun setActor(actor: String?): Builder {
            this.actor = actor
            return this
        }

        fun setObjects(objects: String?): Builder {
            this.objects = objects
            return this
        }

        fun setIsKidsProtected(kidsProtected: Constants.KIDS_PROTECTED?): Builder {
            this.isKidsProtected = kidsProtected
            return this
        }

        fun setGender(gender: Constants.GENDER?): Builder {
            this.gender = gender
            return this
        }

        fun setAppVersion(appVersion: String?): Builder {
            this.appVersion = appVersion
            return this
        }

        fun setGenre(genre: String?): Builder {
            this.genre = genre
            return this
        }

        fun setState(state: String?): Builder {
            this.state = state
            return this
        }

        fun setCity(city: String?): Builder {
            this.city = city
            return this
        }

        fun setAge(age: String?): Builder {
            this.age = age
            return this
        }

        fun setCountry(country: String?): Builder {
            this.country = country
            return this
        }

        fun setPincode(pincode: String?): Builder {
            this.pincode = pincode
            return this
        }

        fun setKeywords(keywords: String?): Builder {
            this.keywords = keywords
            return this
        }

        fun setPlacementName(placementName: String?): Builder {
            this.placementName = placementName
            return this
        }

        /**
         * The map is stored by reference, not copied. Its entries are read only when adMetadata is
         * computed, so edits made to it before then are included.
         */
        fun setCustomMetadata(customMetadata: Map<String, String>?): Builder {
            this.customMetadata = customMetadata
            return this
        }

        /**
         * No field is required. An empty Builder yields an instance whose adMetadata holds only
         * the predefined entries.
         */
        fun build(): JioAdTargettingData {
            return JioAdTargettingData(this)
        }
    }
}
