package vn.galvalix.vtvgo.presenter.ui.exoplayer.bottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The base of the player's list sheets (quality, speed): a Material bottom sheet dialog. Each
 * sheet with injected fields carries @AndroidEntryPoint itself.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment()
