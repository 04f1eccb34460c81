/*
 * Holds a language's name, title and code, all as required non-null Strings.
 */
package com.lanmevik.app153025.Mvvm.model

class CustomerLanguageModel(var name: String, var title: String, var code: String)
