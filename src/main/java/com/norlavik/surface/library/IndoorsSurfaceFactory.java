/*
 * Builds the map surface together with the fragment that hosts it, and hooks both into an
 * IndoorsFactory.Builder, which it then builds. Setters record options and return the builder for
 * chaining. Each setter throws IllegalStateException once build has completed. build fills a
 * missing SurfaceState and painter configuration with defaults, but requires an
 * IndoorsFactory.Builder. It creates the IndoorsSurface and the fragment, installs a location
 * listener and, if none is set, a default user interaction listener. Only then does it build the
 * wrapped builder.
 */
package com.norlavik.surface.library;

import android.content.Context;

import com.norlavik.library.IndoorsFactory;
import com.norlavik.surface.SurfaceLocationListener;

public class IndoorsSurfaceFactory
{
    public static class Builder
    {
        /**
         * Set only at the very end of build; ensureNotBuilt relies on it.
         */
        private boolean built;

        private IndoorsFactory.Builder indoorsBuilder;

        private IndoorsSurfaceInteractionCallback interactionCallback;

        private SurfacePainterConfiguration painterConfiguration;

        private SurfaceState surfaceState;

        /**
         * When false, build switches the fragment to HIDE_USER_POSITION and turns off automatic
         * floor selection.
         */
        private boolean userPositionVisible = true;
        
        /**
         * The dot-on-rails values reach only a SurfaceState that build creates itself; a state
         * given through setSurfaceState keeps its own values.
         */
        private boolean dotOnRailsEnabled = false;
        
        /**
         * Parameter of the dot on rails position jumping to the closest pathway
         * point.
         */
        private double dotOnRailsJumpingDistance = 10000;
        
        public Builder()
        {

        }

        private void ensureNotBuilt()
        {
            if( built )
            {
                throw new java.lang.IllegalStateException(
                        "indoo.rs has already been built! Do not attempt to change the Builder after calling build()" );
            }
        }

        /**
         * @return an IndoorsSurfaceFragment
         */
        public IndoorsSurfaceFragment build()
        {
            // The default state enables the oriented navigation arrow and automatic floor
            // selection, and copies the dot-on-rails settings.
            if( surfaceState == null )
            {
                surfaceState = new SurfaceState();
                surfaceState.orientedNaviArrow = true;
                surfaceState.autoSelect = true;
                surfaceState.dotOnRailsEnabled = dotOnRailsEnabled;
                surfaceState.dotOnRailsJumpingDistance = dotOnRailsJumpingDistance;
            }

            if( painterConfiguration == null )
            {
                painterConfiguration = DefaultSurfacePainterConfiguration.getConfiguration();
            }

            // The check comes after the defaults are filled in, so a failed call leaves them in
            // the builder, where getSurfaceState and getSurfacePainterConfiguration return them.
            if( indoorsBuilder == null )
            {
                throw new java.lang.IllegalStateException( "no indoorsBuilder set" );
            }

            final Context context = indoorsBuilder.getContext();
            // Uses the four-argument constructor, so the surface has no cache folder. The screen
            // stays on while it is shown.
            IndoorsSurface indoorsSurface = new IndoorsSurface( context, surfaceState, painterConfiguration, interactionCallback );
            indoorsSurface.setKeepScreenOn( true );

            IndoorsSurfaceFragment indoorsSurfaceFragment = new IndoorsSurfaceFragment( indoorsBuilder, this, indoorsSurface );
            
            // The location listener receives the same view and state, so position updates reach
            // the surface's map position listener.
            indoorsBuilder.setSurfaceListener( new SurfaceLocationListener( context, indoorsSurface, surfaceState ) );

            // A default interaction listener is installed only when the caller has not set one.
            if( indoorsBuilder.getUserInteractionListener() == null )
            {
                indoorsBuilder.setUserInteractionListener( new UserInteractionListenerImpl( context ) );
            }

            if( !userPositionVisible )
            {
                indoorsSurfaceFragment.setViewMode( ViewMode.HIDE_USER_POSITION );
                // This overrides the autoSelect value set above, or already present in a
                // caller-supplied state.
                surfaceState.autoSelect = false;
            }

            // built is set only after the wrapped builder has built successfully, so a failure
            // there leaves this builder still modifiable.
            indoorsBuilder.build();
            built = true;

            return indoorsSurfaceFragment;
        }

        public Builder hideUserPosition()
        {
            ensureNotBuilt();
            userPositionVisible = false;
            return this;
        }

        /**
         * Enables dot on rails map feature. Default disabled.
         * @param enabled true to enable dot on rails, false otherwise
         * @return builder
         */
        @Deprecated
        public Builder setDotOnRailsEnabled( final boolean enabled )
        {
            ensureNotBuilt();
            dotOnRailsEnabled = enabled;
            return this;
        }

        /**
         * Sets a distance for jumping to a pathway point if dot on rails map
         * feature is enabled. Default value is 10000.
         * @param jumpingDistance manually set distance for jumping.
         * @return builder
         */
        @Deprecated
        public Builder setDotOnRailsJumpingDistance( final double jumpingDistance )
        {
            ensureNotBuilt();
            dotOnRailsJumpingDistance = jumpingDistance;
            return this;
        }
        
        public Builder setIndoorsBuilder( IndoorsFactory.Builder indoorsBuilder )
        {
            ensureNotBuilt();
            this.indoorsBuilder = indoorsBuilder;
            return this;
        }

        /**
         * Sets a custom IndoorsSurfaceInteractionCallback to listen for user
         * interactions with the IndoorsSurface.
         * 
         * @param callback
         *            to listen for user interactions with the IndoorsSurface
         * @return builder
         */
        public Builder setIndoorsSurfaceInteractionCallback(
                IndoorsSurfaceInteractionCallback callback )
        {
            ensureNotBuilt();
            interactionCallback = callback;
            return this;
        }

        public Builder setSurfacePainterConfiguration(
                SurfacePainterConfiguration painterConfiguration )
        {
            ensureNotBuilt();
            this.painterConfiguration = painterConfiguration;
            return this;
        }

        public Builder setSurfaceState( SurfaceState surfaceState )
        {
            ensureNotBuilt();
            this.surfaceState = surfaceState;
            return this;
        }

        public Builder showUserPosition()
        {
            ensureNotBuilt();
            userPositionVisible = true;
            return this;
        }

        /**
         * @return IndoorsBuilder
         */
        public IndoorsFactory.Builder getIndoorsBuilder()
        {
            return indoorsBuilder;
        }

        /**
         * @return SurfacePainterConfiguration
         */
        public SurfacePainterConfiguration getSurfacePainterConfiguration()
        {
            return painterConfiguration;
        }

        /**
         * @return SurfaceState
         */
        public SurfaceState getSurfaceState()
        {
            return surfaceState;
        }
    }
}
