/*
 * Callback reporting edited text with its list position and field name.
 */
package com.example.thecj.callbacks

interface onClickListener {

    fun onEditTextText(position: Int, content: String, fieldName: String)
}
