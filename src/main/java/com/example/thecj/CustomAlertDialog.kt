package com.example.thecj

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import androidx.fragment.app.DialogFragment

class CustomAlertDialog(_context: Context,layout: Int) : DialogFragment() {
    private val _context : Context
    private val activity : Activity
    private val layout : Int

    init {
        this._context = _context
        this.layout = layout
        // Throws ClassCastException unless the context given is an Activity.
        activity = _context as Activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mBuilder = AlertDialog.Builder(_context)
        val inflater = activity.layoutInflater
        // With a null root, the layout's own root layout parameters are ignored.
        val mView = inflater.inflate(layout,null)

        mBuilder.setView(mView)
        // The inflated layout must contain btn_okay, or this call fails.
        mView.findViewById<Button>(R.id.btn_okay).setOnClickListener {
            // This reads the fragment's dialog property at click time, not the local declared
            // below.
            dialog!!.dismiss()
        }

        val dialog : AlertDialog = mBuilder.create()
        return dialog

    }

}
