/*
 * Registers with Hilt's singleton component one shared Moshi and the app's Room database.
 */
package vn.galvalix.vtvgo.di

import android.content.Context
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import vn.galvalix.vtvgo.model.room.AppDatabase
import javax.inject.Singleton

/** The app-wide objects that screens and view models are given. */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides
    @Singleton
    fun provideMoshi(): Moshi = Moshi.Builder().build()

    /**
     * Unscoped, yet each call returns the one instance AppDatabase.getAppDatabase keeps, so every
     * injection shares it.
     */
    @Provides
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase = AppDatabase.getAppDatabase(context)
}
