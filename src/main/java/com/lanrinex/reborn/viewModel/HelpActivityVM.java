/*
 * Adds no state or behaviour to AppBaseViewModel.
 */
package com.lanrinex.reborn.viewModel;

import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

public class HelpActivityVM extends AppBaseViewModel {
}
