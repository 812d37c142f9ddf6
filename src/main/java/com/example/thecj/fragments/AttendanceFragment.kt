/*
 * Scans an attendance QR code with the camera and sends it, with the stored profile, to the
 * backend. onCreateView builds the view model and checks the camera permission, and a grant adds a
 * ZXingScannerView to the container and starts the camera. onResume and onPause restart and stop
 * that camera once the scanner exists. Each decoded code reaches handleResult, which checks its
 * markers, extracts a class name and a mentor name, and either resumes the preview or sends the
 * data. The view model's LiveData then drives a loader, a success dialog or a resumed preview.
 */
package com.example.thecj.fragments

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.example.thecj.AttendanceVMFactory
import com.example.thecj.AttendanceViewModel
import com.example.thecj.CrashlyticsHelper
import com.example.thecj.PreferenceManager
import com.example.thecj.R
import com.example.thecj.Resource
import com.example.thecj.business.data.network.abstraction.api.attendance.AttendanceApiHelper
import com.example.thecj.business.data.network.abstraction.api.attendance.AttendanceRetrofitBuilder
import com.example.thecj.databinding.FragmentAttendanceBinding
import com.example.thecj.dataclasses.Profile
import com.example.thecj.hideLoader
import com.example.thecj.showLoader
import com.google.zxing.Result
import com.kaopiz.kprogresshud.KProgressHUD
import me.dm7.barcodescanner.zxing.ZXingScannerView

class AttendanceFragment : BaseFragment(R.layout.fragment_attendance) ,ZXingScannerView.ResultHandler{

    /**
     * Prefix for log lines and Crashlytics messages.
     */
    private var TAG = "AttendanceFragment"

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentAttendanceBinding? = null
    private val binding get() = _binding!!

    /**
     * Set in onCreateView, before any scan result can call sendAttendanceInfoToBackend.
     */
    private lateinit var viewModel: AttendanceViewModel

    /**
     * Assigned only after the camera permission is granted, so every lifecycle method checks
     * isInitialized before using it.
     */
    private lateinit var scannerView: ZXingScannerView

    /**
     * Holds the HUD shown on Loading so that Success or Failure can hide the same instance.
     */
    private var loader: KProgressHUD ?= null

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches CREATED. A grant sets up the scanner; a denial is reported.
     */
    private val requestPermission: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted) {
                Toast.makeText(requireContext(), "Permission denied ! Try again", Toast.LENGTH_SHORT)
                    .show()
            } else initializeQRScanner()
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAttendanceBinding.inflate(inflater, container, false)
        // The delegate resolves against this fragment's ViewModelStore when it is read on the next
        // line, and the factory supplies the Retrofit-backed helper.
        val vm: AttendanceViewModel by viewModels {
            AttendanceVMFactory(AttendanceApiHelper(AttendanceRetrofitBuilder.apiService))
        }
        viewModel = vm

        // Runs after the binding is inflated because an immediate grant adds the scanner to
        // binding.flContainerScanner.
        checkPermissions()

        return binding.root
    }

    private fun checkPermissions() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            initializeQRScanner()
        } else {
            // The answer arrives in the requestPermission callback, which calls
            // initializeQRScanner on a grant.
            requestPermission.launch(Manifest.permission.CAMERA)
        }
    }

    private fun initializeQRScanner() {
        // Decoded codes are delivered to this fragment's handleResult.
        scannerView = ZXingScannerView(requireContext()).apply {
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorTranslucent))
            setBorderColor(ContextCompat.getColor(requireContext(), R.color.black))
            setLaserColor(ContextCompat.getColor(requireContext(), R.color.red))
            setBorderStrokeWidth(10)
            setAutoFocus(true)
            setSquareViewFinder(true)
            setResultHandler(this@AttendanceFragment)
        }
        // The container is in the fragment's own layout, so the scanner is shown only while that
        // view exists.
        binding.flContainerScanner.addView(scannerView)
        startQRCamera()
    }

    private fun startQRCamera() {
        scannerView.startCamera()
    }

    override fun onResume() {
        super.onResume()
        // The scanner exists only once the camera permission has been granted.
        if (::scannerView.isInitialized) {
            // Restarts the camera that onPause stopped; the handler is registered again first so
            // that results still reach this fragment.
            scannerView.setResultHandler(this)
            scannerView.startCamera()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        if (::scannerView.isInitialized) {
            // Releases the camera while the fragment is not in the foreground.
            scannerView.stopCamera()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::scannerView.isInitialized) {
            scannerView.stopCamera()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view hierarchy is not kept alive.
        _binding = null
    }

    /**
     * The scanner pauses its preview after each result, so every path that rejects a code calls
     * resumeCameraPreview to allow another scan.
     */
    override fun handleResult(rawResult: Result?) {
        Log.d(TAG, "${rawResult?.text}")
        // For "@CodingJunction;className=A1;mentorName=B2", skipping 10 characters past
        // "className" gives "A1;mentorName=B2", which is cut at ";" to "A1", and skipping 11 past
        // "mentorName" gives "B2".
        if(rawResult?.text!!.isNotEmpty() && rawResult.text.contains("@CodingJunction") && rawResult.text.contains("className") && rawResult.text.contains("mentorName")){
            // Values follow the "className" and "mentorName" keys, each preceded by one separator character
            // The class name runs to the first separator after its key; without one it is empty.
            val className = rawResult.text.substring(rawResult.text.indexOf("className")+10).substringBefore(";", "")
            // The mentor name runs to the end of the text.
            val mentorName = rawResult.text.substring(rawResult.text.indexOf("mentorName")+11)
            // An empty part counts as a malformed code and the scan is retried.
            if(className.isNotEmpty() && mentorName.isNotEmpty()){
                sendAttendanceInfoToBackend(className, mentorName)
            }
            else {
                Toast.makeText(requireContext(), "Error occured somewhere", Toast.LENGTH_SHORT).show()
                scannerView.resumeCameraPreview(this)
            }
        }
        else {
            Toast.makeText(requireContext(), "Please scan proper QR code", Toast.LENGTH_SHORT).show()
            scannerView.resumeCameraPreview(this)
        }
    }

    private fun sendAttendanceInfoToBackend(className: String, mentorName: String) {
        // If no profile is stored, the !! below throws and the catch block resumes scanning.
        val userProfile = PreferenceManager.getUserProfile(requireContext())
        try {
            val requestBody = makeSendableBody(userProfile!!)
            // Each call returns new LiveData observed with the view's lifecycle, so the observer
            // is removed when the view is destroyed.
            viewModel.sendAttendance(mentorName, className, requestBody)
                .observe(viewLifecycleOwner) {
                    when(it){
                        is Resource.Loading -> {
                            Log.d(TAG, "LOADING")
                            loader = requireContext().showLoader()
                        }

                        is Resource.Success -> {
                            Log.d(TAG, "DATA -> ${it.data}")
                            loader?.hideLoader()
                            Toast.makeText(requireContext(), "Success attendance", Toast.LENGTH_SHORT).show()
                            // Stops further scans while the success dialog is shown.
                            scannerView.stopCameraPreview()
                            showSuccessDialog()

                        }

                        is Resource.Failure -> {
                            Log.d(TAG, "Error -> ${it.throwable.message}")
                            loader?.hideLoader()
                            CrashlyticsHelper.logMessage("$TAG -> Failure Error in sending attendance info ")
                            Toast.makeText(requireContext(), "An error has occurred! Try Again", Toast.LENGTH_SHORT).show()
                            scannerView.resumeCameraPreview(this)
                        }
                    }
                }
        }
        catch (e: Exception){
            // Covers a missing profile or name; the exception is logged and scanning resumes.
            CrashlyticsHelper.logMessage("$TAG -> Exception in sending attendance info ${e.message}")
            scannerView.resumeCameraPreview(this)
        }
    }

    private fun showSuccessDialog() {
        // A null parent means the dialog supplies the layout parameters.
        val dialogView = layoutInflater.inflate(R.layout.dialog_attendance, null)
        val customDialog = AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .show()

        val btDismiss = dialogView.findViewById<Button>(R.id.btn_okay_Attendance)
        btDismiss.setOnClickListener {
            customDialog.dismiss()
            // After dismissal the fragment leaves through back navigation.
            requireActivity().onBackPressed()
        }
    }

    private fun makeSendableBody(profile: Profile): Map<String, String> {
        val requestBody = HashMap<String, String>()
        // A null name throws here, and the caller catches it.
        requestBody["name"] = profile.name!!
        requestBody["branch"] = profile.branch
        requestBody["year"] = profile.year
        return requestBody
    }
}
