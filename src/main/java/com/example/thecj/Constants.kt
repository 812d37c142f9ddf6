/*
 * Holds two shared integer limits, PROFILE_FETCH and POST_LIMIT, as compile-time constants.
 */
package com.example.thecj

object Constants {
    const val PROFILE_FETCH: Int = 15

    const val POST_LIMIT: Int = 5
}
