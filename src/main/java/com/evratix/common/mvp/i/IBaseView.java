/*
 * The view side of the pair: it takes its presenter, shows snackbar messages by kind, and shows or
 * hides a centred loading indicator for the presenter.
 */
package com.evratix.common.mvp.i;

/**
 * What every view offers its presenter.
 */
public interface IBaseView<P> {

    void setPresenter(P presenter);

    void showSnackSuccessMessage(String message);

    void showSnackErrorMessage(String message);

    void showSnackWarningMessage(String message);

    void showSnackLoadingMessage(String message);

    void dismissSnackBar();

    void showCenterLoading(String message);

    void hideCenterLoading();
}
