/*
 * Dagger component over ApiModule whose two methods members-inject the store and portal service
 * classes.
 */
package com.example.mvvmsamplebypraroop.di

import com.lanmevik.app153025.Mvvm.services.AmsServices
import com.lanmevik.app153025.Mvvm.services.PortalAmsServices
import dagger.Component

@Component(modules = [ApiModule::class])
interface ApiComponent {

    fun inject(service: AmsServices)

    fun injects(service: PortalAmsServices)
}
