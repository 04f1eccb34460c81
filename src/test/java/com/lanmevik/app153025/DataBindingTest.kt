/*
 * Robolectric test of every layout that DataBinderMapperImpl knows. It finds those layouts by
 * asking the mapper for each R.layout field's tag, inflates each through DataBindingUtil, and
 * checks three things: the binding's class name, that every view field is set, and that the root's
 * plain tag is cleared. @Config swaps in a plain Application, so the app's own Application class
 * is not started.
 */
package com.lanmevik.app153025

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DataBindingTest {

    /** Every bound layout inflates through DataBindingUtil into its project binding with each view field set. */
    @Test
    fun boundLayoutsGiveTheirBindingsWithFieldsSet() {
        // The theme wrapper applies R.style.AppTheme, so theme attributes that the layouts
        // reference resolve during inflation.
        val inflater = LayoutInflater.from(android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val layouts = R.layout::class.java.fields.filter {
            // The mapper keys layouts by strings like layout/new_splash_0 and returns 0 for a tag
            // it does not know, which filters out layouts without bindings.
            val tag = "layout/" + it.name + "_0"
            DataBinderMapperImpl().getLayoutId(tag) != 0
        }
        // Adding or removing a bound layout changes this count of 18.
        assertEquals(18, layouts.size)
        for (f in layouts) {
            val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, f.getInt(null), null, false)
            // Builds the class name from the layout name: new_splash splits into new and splash,
            // capitalises to NewSplash, then gains BindingImpl.
            val camel = f.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            assertEquals(camel, binding.javaClass.simpleName)
            // The superclass is the abstract binding that declares the view fields. Static and int
            // fields are skipped so that only view references are checked for null.
            binding.javaClass.superclass.declaredFields.filter { it.type != Int::class.java && !java.lang.reflect.Modifier.isStatic(it.modifiers) }
                .forEach { assertNotNull(f.name + "." + it.name, it.get(binding)) }
            // Holds because each Impl constructor calls setTag(null) on its root view.
            assertEquals(null, binding.root.tag)
        }
    }
}
