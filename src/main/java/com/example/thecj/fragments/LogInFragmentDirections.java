/*
 * Supplies the two navigation actions that leave the login screen. Each wraps a navigation-graph
 * action id in ActionOnlyNavDirections, which carries no arguments. The private constructor leaves
 * only these static methods.
 */
package com.example.thecj.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.example.thecj.R;

public class LogInFragmentDirections {
  private LogInFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLogInFragmentToSignUpFragment() {
    return new ActionOnlyNavDirections(R.id.action_logInFragment_to_signUpFragment);
  }

  @NonNull
  public static NavDirections actionLogInFragmentToForgotPasswordFragment() {
    return new ActionOnlyNavDirections(R.id.action_logInFragment_to_forgotPasswordFragment);
  }
}
