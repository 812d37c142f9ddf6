/*
 * Callback invoked when an alert's positive button is clicked.
 */
package com.example.thecj.callbacks

interface OnAlertPositiveButtonClickListener {
    fun onClick()
}
