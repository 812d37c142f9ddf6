/*
 * Hosts the admin navigation graph and connects it to both the action bar and the navViewAdmin
 * menu, so the title and Up arrow follow the current destination and menu taps switch
 * destinations.
 */
package com.example.thecj.admin

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.example.thecj.R
import com.example.thecj.databinding.ActivityAdminBinding

class AdminActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAdminBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = ActivityAdminBinding.inflate(layoutInflater)
        setContentView(this.binding.root)

        /*INITIALIZE NAV FRAGMENT AND NAV CONTROLLER*/
        val navController = findNavController(R.id.nav_host_fragment_activity_admin)

        /*PASSING EACH MENU ID AS A SET OF IDs BECAUSE EACH
       MENU SHOULD BE CONSIDERED AS TOP LEVEL DESTINATIONS*/
        this.binding.navViewAdmin.apply {
            // The three ids are top-level destinations, so none of them shows an Up arrow. No
            // drawer layout is attached, and the fallback listener returning false reports Up as
            // unhandled when the graph cannot go further.
            val appBarConfiguration = AppBarConfiguration.Builder(
                setOf(
                    R.id.wallApproval,
                    R.id.notificationsCreate,
                    R.id.pollsCreate
                )
            )
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener {
                    false
                }
                .build()
            /*SETUP ACTION BAR WITH NAV CONTROLLER*/
            setupActionBarWithNavController(navController, appBarConfiguration)

            setupWithNavController(navController)
        }


    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_activity_admin)
        // Pops the graph's back stack first and defers to the activity's default Up handling only
        // when there is nothing to pop.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }


}
