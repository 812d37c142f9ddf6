package com.example.thecj.room

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

// Builds any ViewModel whose constructor takes a single DatabaseRepository
class NotificationsViewModelFactory (
    private val repository: DatabaseRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.getConstructor(DatabaseRepository::class.java).newInstance(repository)
    }
}
