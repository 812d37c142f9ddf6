package com.example.thecj

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.thecj.business.data.network.abstraction.api.attendance.AttendanceApiHelper
import com.example.thecj.business.data.network.abstraction.api.attendance.AttendanceMainRepo

// Builds any ViewModel whose constructor takes a single AttendanceMainRepo, made from the given
// AttendanceApiHelper
class AttendanceVMFactory (
    private val apiHelper: AttendanceApiHelper
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.getConstructor(AttendanceMainRepo::class.java)
            .newInstance(AttendanceMainRepo(apiHelper))
    }
}
