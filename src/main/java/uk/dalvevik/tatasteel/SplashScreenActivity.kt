/*
 * Shows a splash layout, starts the database setup, then opens MainActivity after two seconds.
 */
package uk.dalvevik.tatasteel

import android.content.Intent
import android.os.Bundle
import android.os.Handler

import androidx.appcompat.app.AppCompatActivity

import uk.dalvevik.tatasteel.db.DatabaseCopier

class SplashScreenActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)

        // On first use, this copies the bundled database and builds Room synchronously, inside
        // onCreate.
        DatabaseCopier.getInstance(this)

        Handler().postDelayed({
            val intent = Intent(applicationContext, MainActivity::class.java)
            startActivity(intent)
            // Finishing here keeps Back from returning to the splash.
            finish()
        }, 2000)

    }
}
