package com.calsalix.merchant.guide.base;

import androidx.fragment.app.Fragment;

/**
 * Common type of the pages that MainActivity and SceneActivity switch between.
 */
public abstract class XFragment extends Fragment {
}
