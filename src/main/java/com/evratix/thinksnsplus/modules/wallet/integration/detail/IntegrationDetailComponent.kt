/*
 * Dagger component, scoped per fragment, that combines IntegrationDetailModule with the app
 * component's bindings for an IntegrationDetailListFragment.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.detail

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent

import dagger.Component

@FragmentScoped
@Component(modules = arrayOf(IntegrationDetailModule::class), dependencies = arrayOf(AppComponent::class))
interface IntegrationDetailComponent : InjectComponent<IntegrationDetailListFragment>
