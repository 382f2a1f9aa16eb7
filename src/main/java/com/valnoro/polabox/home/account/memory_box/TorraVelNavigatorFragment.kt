/*
 * Sets up the view model for this screen and turns its state into UI actions. The view model comes
 * from a PhotosSelectionBottomSheetHolder factory, built from the origin navigation argument and
 * the user manager. Its isLoading value drives the loader view. Its navigation value moves the
 * NavController, except when the value is EmptyDirections. The binding lives only between
 * onCreateView and onDestroyView.
 */
package com.valnoro.polabox.home.account.memory_box

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valnoro.polabox.databinding.TorraVelNavigatorBinding
import com.valnoro.polabox.shared.ModelProvider

class TorraVelNavigatorFragment : Fragment() {
    private val args: TorraVelNavigatorArgs by navArgs()
    /**
     * Set in onViewCreated, so it must not be used before that call.
     */
    private lateinit var viewModel: TorraVelViewModel

    private var binding: TorraVelNavigatorBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TorraVelNavigatorBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // The binding is cleared when the view is destroyed, so the fragment does not keep
        // destroyed views. Code that needs the binding uses binding?. for this reason.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appContext = view.context
        val bundle = args.origin
        val userManager = ModelProvider.getUserManager(appContext)
        val factory = PhotosSelectionBottomSheetHolder(bundle, userManager)
        // The view model is tied to this fragment's viewModelStore, so the same instance comes
        // back when the view is rebuilt, and it stays until the fragment is destroyed.
        viewModel = ViewModelProvider(viewModelStore, factory)[TorraVelViewModel::class.java]
        // The observers use viewLifecycleOwner, so they are removed with the view and added again
        // in each onViewCreated.
        viewModel.isLoading.observe(viewLifecycleOwner, Observer { isLoading ->
            binding?.loader?.let { f.h.p.b0.a(it, isLoading) }
        })
        viewModel.navigation.observe(viewLifecycleOwner, Observer { explicitNavigation ->
            if (explicitNavigation == EmptyDirections) return@Observer
            findNavController().navigate(explicitNavigation)
        })
    }
}
