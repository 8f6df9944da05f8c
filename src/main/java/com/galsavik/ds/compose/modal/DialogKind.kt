package com.galsavik.ds.compose.modal

/**
 * DialogKind : Enum used to support the several types of dialogs such as Dialog, Acknowledgement, and Informational
 *
 * [DIALOG] accepts "dialog"
 * [ACKNOWLEDGEMENT] accepts "acknowledgement"
 * [INFORMATIONAL] accepts "informational"
 */

enum class DialogKind(private val key : Int, private var value : String){

  DIALOG( 0, "dialog"),
  ACKNOWLEDGEMENT(1, "acknowledgement"),
  INFORMATIONAL( 2, "informational");


  companion object {
    /**
     * Keys 0 to 2 and the value strings are all distinct, so each lookup map holds exactly one
     * entry per constant.
     */
    private val byKey = DialogKind.values().associateBy{ it.key }
    private val byValue = DialogKind.values().associateBy{ it.value }
  }

}
