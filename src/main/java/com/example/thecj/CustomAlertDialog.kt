package com.example.thecj

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import androidx.fragment.app.DialogFragment

/**
 * The fragment manager rebuilds a shown dialog through the no-argument constructor after a
 * rotation or a process restore, so the layout travels in the arguments and the context is the
 * activity the dialog is attached to.
 */
class CustomAlertDialog() : DialogFragment() {
    private val _context : Context get() = requireActivity()
    private val activity : Activity get() = requireActivity()
    private val layout : Int get() = requireArguments().getInt("layout")

    constructor(_context: Context, layout: Int) : this() {
        arguments = Bundle().apply { putInt("layout", layout) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mBuilder = AlertDialog.Builder(_context)
        val inflater = activity.layoutInflater
        // With a null root, the layout's own root layout parameters are ignored.
        val mView = inflater.inflate(layout,null)

        mBuilder.setView(mView)
        // The inflated layout must contain btn_okay, or this call fails.
        mView.findViewById<Button>(R.id.btn_okay).setOnClickListener {
            // This reads the fragment's dialog property at click time.
            dialog!!.dismiss()
        }

        return mBuilder.create()

    }

}
