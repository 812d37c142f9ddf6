/*
 * Marks the application class as the Hilt entry point for dependency injection.
 */
package com.example.thecj

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class CJApplication : Application()
