package com.example.thecj

/**
 * The state of one request: Loading while it runs, then Success with its data or Failure with what
 * went wrong.
 */
sealed class Resource<out T> {
    class Loading<out T> : Resource<T>()
    data class Success<out T>(val data: T) : Resource<T>()
    data class Failure<out T>(val throwable: Throwable) : Resource<T>()
}
