/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.obvalio.home.Presenter.Interface

interface IMainPresenter
