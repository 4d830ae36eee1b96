package com.obvalio.home.Presenter.Interface

/**
 * The "no mail received" help screen sends no requests.
 */
interface INoMailPresenter
