package org.qosp.notes.ui.main

import androidx.fragment.app.Fragment
import org.qosp.notes.R

class MainFragment : Fragment(R.layout.fragment_main)
