/*
 * Lists the promos passed in the "promos" extra and lets the user pick one. Callers start it
 * through launch with request code 1230. Choosing a promo returns its code as the result Intent's
 * data with RESULT_OK. The close button finishes without setting a result.
 */
package com.valnoro.polabox.payment.cart.promo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.valnoro.polabox.databinding.ActivityCartPromoBinding

class CartPromoActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCartPromoBinding

    companion object Launcher {
        fun launch(fragment: Fragment, promos: Array<CartPromo>) {

            val intent = Intent(fragment.context, CartPromoActivity::class.java)
            intent.putExtra("promos", promos)
            // The calling fragment's onActivityResult must check request code 1230 to get the
            // chosen code.
            fragment.startActivityForResult(intent, 1230)
        }
    }

    private fun closeViewWithResult(promoCode: String) {
        val intent = Intent()
        // The promo code travels as the result Uri, so the caller reads it back from the Intent's
        // data.
        intent.data = Uri.parse(promoCode)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = ActivityCartPromoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra throws in onCreate. Each element is cast to CartPromo, so another
        // Parcelable type fails with ClassCastException.
        val promos = intent?.getParcelableArrayExtra("promos")
                ?.map { it as CartPromo }?.toTypedArray() ?: throw IllegalArgumentException("Required value was null.")
        binding.closeButton.setOnClickListener { finish() }
        binding.recyclerView.adapter = CartPromoAdapter(promos) { closeViewWithResult(it) }
        binding.giftAnimationView.setAnimation("animation_gift_promo_view.json")
    }
}
