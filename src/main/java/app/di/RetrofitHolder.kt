/*
 * Holds a single Retrofit instance in a read-only property.
 */
package app.di

import retrofit2.Retrofit

class RetrofitHolder(val retrofit: Retrofit)
