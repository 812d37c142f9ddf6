package com.example.thecj.room

const val GENERAL = "General"
const val ANDROID = "Android"
/**
 * The stored value "ML" differs from the constant's name.
 */
const val MACHINE_LEARNING = "ML"
const val WEB = "Web"
