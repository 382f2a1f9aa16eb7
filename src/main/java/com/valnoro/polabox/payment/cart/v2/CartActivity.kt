/*
 * Shows the cart as a list: it attaches a CartAdapter to the articles list, then hands the adapter
 * each cart list that the view model's cartItems stream emits.
 */
package com.valnoro.polabox.payment.cart.v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.valnoro.polabox.databinding.CartActivityLayoutBinding
import shared.common.utils.extensions.flow.collectIn

class CartActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val adapter = CartAdapter()

        val binding = CartActivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.articlesList.adapter = adapter

        // Each emitted list replaces the adapter's contents, and collection runs in
        // lifecycleScope, so it ends when the activity is destroyed.
        collectIn(viewModel.cartItems, lifecycleScope) {
            adapter.submitList(it)
        }
    }

    private val viewModel by viewModels<CartViewModel>()


    companion object {
        fun createIntent(context: Context) = Intent(context, CartActivity::class.java)
    }
}
