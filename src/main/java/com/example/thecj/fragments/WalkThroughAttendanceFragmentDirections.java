/*
 * Supplies the single argument-free navigation action from the attendance walkthrough to the
 * attendance screen, wrapping its action id in ActionOnlyNavDirections.
 */
package com.example.thecj.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.example.thecj.R;

public class WalkThroughAttendanceFragmentDirections {
  private WalkThroughAttendanceFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionWalkThroughAttendanceFragmentToAttendanceFragment() {
    return new ActionOnlyNavDirections(R.id.action_walkThroughAttendanceFragment_to_attendanceFragment);
  }
}
