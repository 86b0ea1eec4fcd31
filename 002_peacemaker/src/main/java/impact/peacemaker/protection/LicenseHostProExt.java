/*
 * Extends the licensing library's host so that both activation lock key lookups get one retry: if
 * the inherited lookup throws any Exception or Error, the lock options are set to 32 and the
 * inherited lookup runs once more. A second failure is not caught and reaches the caller. Two
 * nested window classes display a splash image in a fixed-size frame centered on the screen.
 */
package impact.peacemaker.protection;

import com.jp.protection.pub.LicenseListener;
import com.jp.protection.pub.LicenseReader;
import com.jp.protection.pub.pro.LicenseHostPro;

import impact.peacemaker.gui.ResourceDB;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * License host that retries the activation lock key lookup with changed
 * lock options when the default lookup throws an Error or Exception.
 */
public class LicenseHostProExt extends LicenseHostPro
{
    public LicenseHostProExt( LicenseReader reader, LicenseListener listener )
    {
        super( reader, listener );
    }

    @Override
    protected long[] getActivationLockKeys(  )
    {
        long keys[] = null;
        try
        {
            keys = super.getActivationLockKeys( );
        }
        catch ( Error | Exception e )
        {
            // retry with different activation lock options
            setActivationLockOptions( 32 );
            // The retry sits outside the try, so its failure propagates; catching Error means even
            // JVM errors from the first call lead to the retry.
            keys = super.getActivationLockKeys( );
        }

        return keys;
    }

    @Override
    public long getActivationLockKey(  )
    {
        // The 0L start value is never returned: the key comes from the first lookup or the retry,
        // or else an exception leaves the method.
        long key = 0L;
        try
        {
            key = super.getActivationLockKey( );
        }
        catch ( Error | Exception e )
        {
            // retry with different activation lock options
            setActivationLockOptions( 32 );
            key = super.getActivationLockKey( );
        }

        return key;
    }

    private static class LogoPane extends JPanel
    {
        private Image fBack;

        public LogoPane( Image background )
        {
            fBack = background;
        }

        @Override
        public void paintComponent( Graphics g )
        {
            super.paintComponent( g );
            if ( fBack != null )
            {
                g.drawImage( fBack, 0, 0, this );
            }
        }
    }

    private static class TempFrame extends JFrame
    {
        protected Image fBackground = null;

        public TempFrame( String title )
        {
            super( title );

            try
            {
                fBackground = ResourceDB
                        .getImage( "impact/peacemaker/resources/images/common/installer/splashPage.png" );
                // The frame is the image plus 4 px in width and 25 px in height, and this size is
                // used as both the preferred and the minimum size.
                Dimension d = new Dimension( fBackground.getWidth( this ) + 4,
                                             fBackground.getHeight( this ) + 25 );
                Toolkit kit = Toolkit.getDefaultToolkit( );
                Dimension screenSize = kit.getScreenSize( );
                // Centers the frame on the screen: a 1920x1080 screen and a 604x425 frame give x =
                // 960 - 302 = 658 and y = 540 - 212 = 328, since integer halving of 425 drops the
                // half pixel.
                setLocation( new Point(
                        ( int )( screenSize.getWidth( ) / 2.0 - d.width / 2 ),
                        ( int )( screenSize.getHeight( ) / 2.0 - d.height / 2 ) ) );
                // The window's close button does nothing, so the frame stays until code hides or
                // disposes of it.
                setDefaultCloseOperation( JFrame.DO_NOTHING_ON_CLOSE );
                setContentPane( new LogoPane( fBackground ) );
                setPreferredSize( d );
                setMinimumSize( d );
                pack( ); // sets the size
            }
            catch ( Exception e )
            {
                // Any failure, such as a missing image, is only printed, which can leave the frame
                // without its background, size or position.
                e.printStackTrace( );
            }
        }
    }
}
