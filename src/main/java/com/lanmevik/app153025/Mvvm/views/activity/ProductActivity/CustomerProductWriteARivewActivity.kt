/*
 * Collects a star rating, name, email and review text for one product and submits them. onCreate
 * prefills the name and email from the stored profile and registers the observers; the button then
 * calls submit. submit checks the fields in order and either shows the first problem as a toast or
 * shows progress and sends the review. A submit response closes the screen, while a finished load
 * only hides the progress bar.
 */
package com.lanmevik.app153025.Mvvm.views.activity.ProductActivity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.viewmodel.ReviewSubmitViewModel
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

/**
 * Writes a review of the product in the "_productId" extra: stars, name, email and text, each
 * required, then POST products/submit-reviews through ReviewSubmitViewModel.
 */
class CustomerProductWriteARivewActivity : AppCompatActivity() {

    private lateinit var viewModel: ReviewSubmitViewModel
    private var _productId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_product_write_review)
        _productId = intent.getStringExtra("_productId")
        viewModel = ViewModelProvider(this).get(ReviewSubmitViewModel::class.java)

        findViewById<TextView>(R.id._tootlbarHeading).text = getString(R.string.write_review)
        findViewById<RelativeLayout>(R.id.relateBack).setOnClickListener { finish() }

        val name = NewSharedPreference.getInstance().getString(Constants.name)
        val lname = NewSharedPreference.getInstance().getString(Constants.lname)
        // First and last name are joined with a space and trimmed, so an empty last name leaves no
        // trailing space.
        findViewById<EditText>(R.id.reviewerNameEdit).setText("$name $lname".trim())
        findViewById<EditText>(R.id.reviewerEmailEdit).setText(NewSharedPreference.getInstance().getString(Constants.email))

        // Any emitted response counts as success: the toast shows and the activity finishes.
        viewModel.submitReviewResponse.observe(this) {
            findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
            Toast.makeText(this, getString(R.string.review_submitted), Toast.LENGTH_SHORT).show()
            finish()
        }
        viewModel.loading.observe(this) {
            if (it == false) findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        }

        findViewById<Button>(R.id.submitReview).setOnClickListener { submit() }
    }

    private fun submit() {
        // Fractional stars are truncated, so 3.5 is sent as 3, and anything under one star counts
        // as no rating.
        val rating = findViewById<RatingBar>(R.id.writeRating).rating.toInt()
        val reviewer = findViewById<EditText>(R.id.reviewerNameEdit).text.toString().trim()
        val email = findViewById<EditText>(R.id.reviewerEmailEdit).text.toString().trim()
        val review = findViewById<EditText>(R.id.reviewTextEdit).text.toString().trim()
        // Only the first failing check is reported, in the order rating, name, email, review; null
        // means every check passed.
        val message = when {
            rating == 0 -> R.string.rating_empty
            reviewer.isEmpty() -> R.string.name_empty
            !Helper.isValidEmailCom(email) -> R.string.valid_email
            review.isEmpty() -> R.string.review_empty
            else -> null
        }
        if (message != null) {
            Toast.makeText(this, getString(message), Toast.LENGTH_SHORT).show()
            return
        }
        findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        // The product id, rating and the three trimmed fields are all passed as strings.
        viewModel.defaultData(_productId.toString(), rating.toString(), reviewer, email, review)
    }
}
