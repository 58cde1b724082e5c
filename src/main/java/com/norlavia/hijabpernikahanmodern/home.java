/*
 * Lets the user frame a photo: a camera shot or gallery image is loaded into a movable photo view,
 * a frame overlay is picked from twenty previews, and the composed layout is rendered to a PNG
 * that is saved or shared. The photo's placement lives in one Matrix that both the touch handler
 * (drag and pinch) and the rotate buttons keep composing onto. The start screen layout1 and the
 * flag hiden move together, so the back button can step from the editor to the start screen before
 * leaving. Ads run alongside: a banner, an interstitial requested after each load or save, and one
 * preloaded for the back button.
 */
package com.norlavia.hijabpernikahanmodern;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;

/**
 * Registers itself as the photo view's touch listener, so onTouch receives every drag and pinch on
 * the loaded photo.
 */
public class home extends Activity  implements OnTouchListener {
    private float dx,dy;
    RelativeLayout Scrollframe;
    LinearLayout the_4;
    ImageView   the_frame, original_photo, from_cam, from_lib, showscroll,
            hidescroll, newphoto, share, savephoto, rotateleft, rotateright,
            prevframe1, prevframe2, prevframe3, prevframe4, prevframe5, prevframe6, prevframe7, prevframe8, prevframe9, prevframe10, prevframe11, prevframe12, prevframe13, prevframe14, prevframe15, prevframe16, prevframe17, prevframe18, prevframe19, prevframe20, sharemyapp, rate,
            myfb,moreapp;
    /**
     * finalpic is the container whose drawing becomes the saved or shared picture, so it holds
     * whatever must appear in the output.
     */
    RelativeLayout layout1,layout2,finalpic;
    private Animation fadeout,hide,show;
    private StartAppAd startAppAd = new StartAppAd(this);
    AdRequest adRequest;
    /**
     * interstitial is replaced by a new instance on each requestInterstitial call, while
     * backInterstitial is loaded once in onCreate and kept for the back button.
     */
    InterstitialAd interstitial,backInterstitial;
    /**
     * These two codes let onActivityResult tell a gallery pick (1) from a camera capture (1888);
     * they must stay distinct.
     */
    private int PICK_IMAGE_REQUEST = 1;
    private static final int CAMERA_REQUEST = 1888;
    LinearLayout rotatiocontrol;
    /**
     * matrix is the live transform applied to the photo; savedMatrix is a snapshot taken when a
     * gesture begins, so each move is computed from that snapshot rather than piling onto the last
     * step.
     */
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
	private String selectedImagePath;
    // We can be in one of these 3 states
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    /**
     * Moves from NONE to DRAG on the first finger, to ZOOM when a second finger lands far enough
     * away, and back to NONE when any finger lifts.
     */
    int mode = NONE;

    // Remember some things for zooming
    PointF start = new PointF();
    /**
     * mid is the point between two fingers when a pinch begins, and stays the fixed centre of
     * scaling for the whole pinch.
     */
    PointF mid = new PointF();
    /**
     * Finger spacing when the pinch began; each move's scale is the new spacing divided by this
     * value.
     */
    float oldDist = 1f;

    /**
     * True while the start screen layout1 is hidden and the editor is showing; every place that
     * changes layout1's visibility also sets this flag to match.
     */
    boolean hiden = false;
    /**
     * Set only once the back-button ad has finished loading, and cleared once it has been shown.
     */
    boolean recived=false;


    private float[] matrixValues = new float[9];
    float matrixX = 0f;
    float matrixY = 0f;
    float width = 0f;
    float height = 0f;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hiding status bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The no-title feature and fullscreen flags are set before setContentView, since a window
        // feature requested after content is added throws.
        setContentView(R.layout.home);
        // Initialises the StartApp SDK with the ID stored in resources before any of its ads are
        // used.
        StartAppSDK.init(home.this, getResources().getString(R.string.StartApp_ID), true);
        AdView adView1 = (AdView) findViewById(R.id.adView1);
        // The banner ad starts loading here; the back-button interstitial is then preloaded so it
        // can be shown at once when the user tries to leave.
        AdRequest adRequest_banner1 = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView1.loadAd(adRequest_banner1);
        // Prepare the Interstitial Ad Before hand
        requestBackInterstitial();

        rate = (ImageView) findViewById(R.id.rate);
        sharemyapp = (ImageView) findViewById(R.id.sharemyapp);
        myfb = (ImageView) findViewById(R.id.myfb);
        from_cam = (ImageView) findViewById(R.id.from_cam);
        from_lib = (ImageView) findViewById(R.id.from_lib);
        prevframe1 = (ImageView) findViewById(R.id.prevframe1);
        prevframe2 = (ImageView) findViewById(R.id.prevframe2);
        prevframe3 = (ImageView) findViewById(R.id.prevframe3);
        prevframe4 = (ImageView) findViewById(R.id.prevframe4);
        prevframe5 = (ImageView) findViewById(R.id.prevframe5);
        prevframe6 = (ImageView) findViewById(R.id.prevframe6);
        prevframe7 = (ImageView) findViewById(R.id.prevframe7);
        prevframe8 = (ImageView) findViewById(R.id.prevframe8);
        prevframe9 = (ImageView) findViewById(R.id.prevframe9);
        prevframe10 = (ImageView) findViewById(R.id.prevframe10);
        prevframe11 = (ImageView) findViewById(R.id.prevframe11);
        prevframe12 = (ImageView) findViewById(R.id.prevframe12);
        prevframe13 = (ImageView) findViewById(R.id.prevframe13);
        prevframe14 = (ImageView) findViewById(R.id.prevframe14);
        prevframe15 = (ImageView) findViewById(R.id.prevframe15);
        prevframe16 = (ImageView) findViewById(R.id.prevframe16);
        prevframe17 = (ImageView) findViewById(R.id.prevframe17);
        prevframe18 = (ImageView) findViewById(R.id.prevframe18);
        prevframe19 = (ImageView) findViewById(R.id.prevframe19);
        prevframe20 = (ImageView) findViewById(R.id.prevframe20);
        share = (ImageView) findViewById(R.id.share);
        savephoto = (ImageView) findViewById(R.id.savephoto);
        newphoto = (ImageView) findViewById(R.id.newphoto);
        the_frame = (ImageView) findViewById(R.id.the_frame);
        // The touch listener goes on this photo view, so only the photo moves under the fingers
        // while the frame view above stays still.
        original_photo = (ImageView) findViewById(R.id.original_photo);
        // set image touch listener
        original_photo.setOnTouchListener(this);

        finalpic = (RelativeLayout) findViewById(R.id.finalpic);


        Scrollframe = (RelativeLayout) findViewById(R.id.Scrollframe);
        layout2 = (RelativeLayout) findViewById(R.id.layout2);
        layout1 = (RelativeLayout) findViewById(R.id.layout1);
        the_4 = (LinearLayout) findViewById(R.id.the_4);
        showscroll = (ImageView) findViewById(R.id.showscroll);
        hidescroll = (ImageView) findViewById(R.id.hidescroll);
        rotateleft = (ImageView) findViewById(R.id.rotateleft);
        rotateright = (ImageView) findViewById(R.id.rotateright);
        rotatiocontrol = (LinearLayout) findViewById(R.id.rotatiocontrol);
        // Initialize animation for imageview hid app frame image view
        fadeout = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeout);


        // The fadeout animation runs once on the_4 when the screen is created.
        the_4.startAnimation(fadeout);

        /*
         * Rotate the Image
		 *
		 * 1) Rotate Image left
		 *
		 * 2) Rotate Image right
		 *
		 */
        rotateleft.setOnClickListener(new OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              // Rotates the current matrix 15 degrees
                                              // counter-clockwise about the view's centre; for a
                                              // 600 by 800 view the pivot is (300, 400), found
                                              // with integer division. Because it composes onto
                                              // the same matrix the touch handler snapshots, the
                                              // rotation survives later drags and pinches.
                                              matrix.postRotate(-15,
                                                      original_photo.getMeasuredWidth() / 2,
                                                      original_photo.getMeasuredHeight() / 2);
                                              original_photo.setImageMatrix(matrix);

                                          }
                                      }

        );

        rotateright.setOnClickListener(new OnClickListener() {

                                           @Override
                                           public void onClick(View v) {
                                               // The mirror of rotate-left: adds 15 degrees
                                               // clockwise about the same centre, so one tap on
                                               // each button cancels out.
                                               matrix.postRotate(+15,
                                                       original_photo.getMeasuredWidth() / 2,
                                                       original_photo.getMeasuredHeight() / 2);
                                               original_photo.setImageMatrix(matrix);
                                           }
                                       }

        );

        // Rate App
        rate.setOnClickListener(new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // Gives a short haptic tick, as a key press would.
                                        v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                                        String appName = getPackageName();
										/*
										 * Starting play store in App
										 *
										 * if not in play store play it on web
										 * play store
										 */

                                        try {
                                            // The market scheme opens the store app straight onto
                                            // this app's page, found by its own package name.
                                            home.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
                                        } catch (ActivityNotFoundException anfe) {
                                            // When no installed app handles the market scheme,
                                            // ActivityNotFoundException is thrown and the same
                                            // page opens as a web link.
                                            home.this.startActivity(
                                                    new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
                                        }
                                    }
                                }

        );
        // Share App
        sharemyapp.setOnClickListener(new OnClickListener() {

                                          @Override
                                          public void onClick(View v) {
                                              String appName = getPackageName();

                                              Intent share = new Intent(android.content.Intent.ACTION_SEND);
                                              share.setType("text/plain");

                                              // The text shared is the resource string followed by
                                              // a store link built from the package name, sent as
                                              // plain text through a chooser.
                                              share.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.Share_my_app_text)
                                                      + "   https://play.google.com/store/apps/details?id=" + appName);
                                              home.this.startActivity(Intent.createChooser(share, "Share via"));
                                          }
                                      }

        );

        // Go To FB of an App
        myfb.setOnClickListener(new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // Opens whatever link is stored in resources, in a browser
                                        // or any app that handles it.
                                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.fb_link)));
                                        home.this.startActivity(browserIntent);
                                    }
                                }

        );

        from_cam.setOnClickListener(new OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            // The result arrives later in onActivityResult under
                                            // CAMERA_REQUEST; with no output file given, the
                                            // camera may return only a small thumbnail in the
                                            // "data" extra.
                                            startActivityForResult(cameraIntent, CAMERA_REQUEST);
                                            // The start screen is hidden before the result comes
                                            // back; onActivityResult shows it again if the capture
                                            // is cancelled or fails to decode.
                                            layout1.setVisibility(View.GONE);
                                            hiden = true;
                                        }
                                    }

        );

        /*
         * Open Gallery
         */
        from_lib.setOnClickListener(new OnClickListener() {

                                        @Override
                                        public void onClick(View v) {

                                            Intent intent = new Intent();
                                            intent.setType("image/*");
                                            intent.setAction(Intent.ACTION_GET_CONTENT);
                                            // ACTION_GET_CONTENT limited to image types lets any
                                            // picker app answer; its Uri comes back under
                                            // PICK_IMAGE_REQUEST.
                                            startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
                                            // Hidden here because the gallery success path in
                                            // onActivityResult leaves layout1 as it is and only
                                            // shows it again on failure or cancel.
                                            layout1.setVisibility(View.GONE);
                                            hiden = true;

                                        }
                                    }

        );
        /*
         * Share an image
         */
        share.setOnClickListener(new OnClickListener() {

                                     @Override
                                     public void onClick(View v) {
                                         /*
                                          * Getting time for name
                                          */
                                         Calendar cal = Calendar.getInstance();
                                         // A blank ARGB bitmap is made at finalpic's current
                                         // on-screen size, so the output has as many pixels as the
                                         // laid-out view.
                                         @SuppressWarnings("deprecation")
                                         Bitmap bitmap = Bitmap.createBitmap(finalpic.getWidth(), finalpic.getHeight(), Config.ARGB_8888);

                                         bitmap = ThumbnailUtils.extractThumbnail(bitmap, finalpic.getWidth(), finalpic.getHeight());

                                         Canvas canvas = new Canvas(bitmap);
                                         // Drawing finalpic onto the canvas renders it and all its
                                         // children into the bitmap, giving the composed picture
                                         // as it looks on screen.
                                         finalpic.draw(canvas);

                                         File filepath = Environment.getExternalStorageDirectory();

                                         File dir = new File(filepath.getAbsolutePath() + "/");
                                         // Files go straight into the root of external storage;
                                         // mkdirs has nothing to create when that root already
                                         // exists.
                                         dir.mkdirs();

                                         // The name is the app name followed by the current time
                                         // in milliseconds and ".png", with no separator, so two
                                         // taps in different milliseconds never overwrite each
                                         // other.
                                         String Imagename = getResources().getString(R.string.app_name) + cal.getTimeInMillis() + ".png";
                                         File file = new File(dir, Imagename);

                                         OutputStream output;

                                         try {
                                             Intent share = new Intent(Intent.ACTION_SEND);
                                             share.setType("image/png");


                                             // The file is written inside the try, so any write
                                             // failure falls through to the error toast below.
                                             output = new FileOutputStream(file);

                                             // Compress into png format image from 0%
                                             // - 100%
                                             bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                                             output.flush();
                                             // The stream is flushed and closed before the Uri is
                                             // handed on, so the receiving app reads a complete
                                             // file.
                                             output.close();



                                             Uri uri = Uri.fromFile(file);
                                             // A file Uri to the saved PNG goes in EXTRA_STREAM,
                                             // so receiving apps read the image from that path.
                                             share.putExtra(Intent.EXTRA_STREAM, uri);

                                             home.this.startActivity(Intent.createChooser(share, "Share using"));

                                             // The shared file is also registered with the media
                                             // store, so a shared picture shows up in the gallery
                                             // as well.
                                             addImageGallery(file);


                                         } catch (Exception e) {
                                             e.printStackTrace();
                                             // Any exception from writing, compressing or starting
                                             // the chooser ends here; the user sees a toast and no
                                             // share happens.
                                             Toast.makeText(home.this, "Image could not be shared", Toast.LENGTH_LONG).show();
                                         }
                                     }
                                 }

        );
        /*
         * Save button: saves the image, then requests a fullpage ad
         */
        savephoto.setOnClickListener(new OnClickListener() {

                                         @Override
                                         public void onClick(View v) {

                                             /*
                                              * Getting time for name
                                              */
                                             Calendar cal = Calendar.getInstance();
                                             @SuppressWarnings("deprecation")
                                             Bitmap bitmap = Bitmap.createBitmap(finalpic.getWidth(), finalpic.getHeight(), Config.ARGB_8888);

                                             bitmap = ThumbnailUtils.extractThumbnail(bitmap, finalpic.getWidth(), finalpic.getHeight());

                                             Canvas canvas = new Canvas(bitmap);
                                             // Same rendering as the share button: finalpic is
                                             // drawn at its laid-out size into a fresh bitmap.
                                             finalpic.draw(canvas);

                                             File filepath = Environment.getExternalStorageDirectory();

                                             File dir = new File(filepath.getAbsolutePath() + "/");
                                             dir.mkdirs();

                                             // Uses the same naming scheme as sharing, so saved
                                             // and shared files sit side by side in storage.
                                             String Imagename = getResources().getString(R.string.app_name) + cal.getTimeInMillis() + ".png";
                                             File file = new File(dir, Imagename);
                                             OutputStream output;

                                             try {

                                                 output = new FileOutputStream(file);

                                                 // Compress into png format image from 0%
                                                 // - 100%
                                                 bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                                                 output.flush();
                                                 output.close();


                                                 // Registering the file with the media store makes it
                                                 // visible in gallery apps; the toast only shows once
                                                 // writing and registering have both succeeded.
                                                 addImageGallery(file);
                                                 Toast.makeText(home.this, "Image Saved successfully", Toast.LENGTH_LONG).show();

                                             } catch (Exception e) {
                                                 // On failure the error toast shows, and either way
                                                 // the interstitial request that follows still runs,
                                                 // so an ad follows every save tap.
                                                 e.printStackTrace();
                                                 Toast.makeText(home.this, "Image could not be saved", Toast.LENGTH_LONG).show();
                                             }

                                             /*
                                              * call for fullpage interstitial ad
                                              */
                                             requestInterstitial();

                                         }
                                     }

        );

        /*
         * Remove Edits go back to start again
         */
        newphoto.setOnClickListener(new OnClickListener() {

                                        @Override
                                        public void onClick(View v) {

                                            // Brings back the start screen over the editor; the
                                            // photo, its matrix and the chosen frame are left as
                                            // they are.
                                            layout1.setVisibility(View.VISIBLE);
                                            hiden = false;

                                        }
                                    }

        );


        showscroll.setOnClickListener(new OnClickListener() {
                                          @Override
                                          public void onClick(final View v) {
                                              // set Animation imagview on show app button click

                                              Scrollframe.startAnimation(show);
                                              // The panel is made visible as the show animation
                                              // starts, and the show and rotate buttons are hidden
                                              // so they can't be used while the frame list is
                                              // open.
                                              Scrollframe.setVisibility(View.VISIBLE);
                                              showscroll.setVisibility(View.GONE);
                                              rotatiocontrol.setVisibility(View.GONE);

                                          }
                                      }

        );

        // Only starts the hide animation; the panel stays visible until the hide listener's
        // onAnimationEnd removes it.
        hidescroll.setOnClickListener(new OnClickListener() {

                                          @Override
                                          public void onClick(View v) {
                                              // set animation imageview on hide button click
                                              Scrollframe.startAnimation(hide);
                                          }
                                      }

        );

        // Each of the twenty preview buttons swaps the frame view's drawable for the matching
        // frame resource, frameN for prevframeN; the photo and its matrix are not touched.
        prevframe1.setOnClickListener(new OnClickListener() {

                                          @Override
                                          public void onClick(View v) {
                                              the_frame.setImageResource(R.drawable.frame1);
                                          }
                                      }
        );


        prevframe2.setOnClickListener(new OnClickListener() {

                                          @Override
                                          public void onClick(View v) {
                                              the_frame.setImageResource(R.drawable.frame2);
                                          }
                                      }
        );

        prevframe3.setOnClickListener(new OnClickListener() {

                                          @Override
                                          public void onClick(View v) {
                                              the_frame.setImageResource(R.drawable.frame3);
                                          }
                                      }
        );

        prevframe4.setOnClickListener(new OnClickListener() {

                                          @Override
                                          public void onClick(View v) {
                                              the_frame.setImageResource(R.drawable.frame4);
                                          }
                                      }
        );

        prevframe5.setOnClickListener(new OnClickListener() {

                                          @Override
                                          public void onClick(View v) {
                                              the_frame.setImageResource(R.drawable.frame5);
                                          }
                                      }
        );

        prevframe6.setOnClickListener(new OnClickListener() {

                                          @Override
                                          public void onClick(View v) {
                                              the_frame.setImageResource(R.drawable.frame6);
                                          }
                                      }
        );

        prevframe7.setOnClickListener(new OnClickListener() {

                                          @Override
                                          public void onClick(View v) {
                                              the_frame.setImageResource(R.drawable.frame7);
                                          }
                                      }
        );

        prevframe8.setOnClickListener(new OnClickListener() {

                                          @Override
                                          public void onClick(View v) {
                                              the_frame.setImageResource(R.drawable.frame8);
                                          }
                                      }
        );

        prevframe9.setOnClickListener(new OnClickListener() {

                                          @Override
                                          public void onClick(View v) {
                                              the_frame.setImageResource(R.drawable.frame9);
                                          }
                                      }
        );

        prevframe10.setOnClickListener(new OnClickListener() {

                                           @Override
                                           public void onClick(View v) {
                                               the_frame.setImageResource(R.drawable.frame10);
                                           }
                                       }
        );

        prevframe11.setOnClickListener(new OnClickListener() {

                                           @Override
                                           public void onClick(View v) {
                                               the_frame.setImageResource(R.drawable.frame11);
                                           }
                                       }
        );

        prevframe12.setOnClickListener(new OnClickListener() {

                                           @Override
                                           public void onClick(View v) {
                                               the_frame.setImageResource(R.drawable.frame12);
                                           }
                                       }
        );

        prevframe13.setOnClickListener(new OnClickListener() {

                                           @Override
                                           public void onClick(View v) {
                                               the_frame.setImageResource(R.drawable.frame13);
                                           }
                                       }
        );

        prevframe14.setOnClickListener(new OnClickListener() {

                                           @Override
                                           public void onClick(View v) {
                                               the_frame.setImageResource(R.drawable.frame14);
                                           }
                                       }
        );

        prevframe15.setOnClickListener(new OnClickListener() {

                                           @Override
                                           public void onClick(View v) {
                                               the_frame.setImageResource(R.drawable.frame15);
                                           }
                                       }
        );

        prevframe16.setOnClickListener(new OnClickListener() {

                                           @Override
                                           public void onClick(View v) {
                                               the_frame.setImageResource(R.drawable.frame16);
                                           }
                                       }
        );

        prevframe17.setOnClickListener(new OnClickListener() {

                                           @Override
                                           public void onClick(View v) {
                                               the_frame.setImageResource(R.drawable.frame17);
                                           }
                                       }
        );

        prevframe18.setOnClickListener(new OnClickListener() {

                                           @Override
                                           public void onClick(View v) {
                                               the_frame.setImageResource(R.drawable.frame18);
                                           }
                                       }
        );

        prevframe19.setOnClickListener(new OnClickListener() {

                                           @Override
                                           public void onClick(View v) {
                                               the_frame.setImageResource(R.drawable.frame19);
                                           }
                                       }
        );

        prevframe20.setOnClickListener(new OnClickListener() {

                                           @Override
                                           public void onClick(View v) {
                                               the_frame.setImageResource(R.drawable.frame20);
                                           }
                                       }
        );

		/*
		 * setting animation for scroll
		 */
        // shows arrow button
        hide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.hide);
        // hide and show are loaded here, after the click listeners that use them, which works
        // because those listeners only run on later taps, once onCreate has finished.
        hide.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }


            @Override
            public void onAnimationEnd(Animation animation) {
                // Once the slide-out ends, the panel is removed, the show arrow and rotation
                // controls come back, and the banner is hidden.
                Scrollframe.setVisibility(View.GONE);
                showscroll.setVisibility(View.VISIBLE);
                rotatiocontrol.setVisibility(View.VISIBLE);
                AdView adView1 = (AdView) findViewById(R.id.adView1);
                adView1.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

        // hides arrow button
        show = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.show);
        show.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the slide-in, only the hide arrow is left to close the panel; the banner
                // is made visible again.
                hidescroll.setVisibility(View.VISIBLE);
                showscroll.setVisibility(View.GONE);
                rotatiocontrol.setVisibility(View.GONE);
                AdView adView1 = (AdView) findViewById(R.id.adView1);
                adView1.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

        });


    }

    /**
     * Handles both picker results. Only results with RESULT_OK reach the load branches; anything
     * else falls to the last branch and restores the start screen.
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /*
         * Camera result
         */
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {

            // With no output Uri the camera puts a small Bitmap in the "data" extra, and that is
            // used instead of reading from a content Uri.
            Uri uri = data.getData();

            Bitmap photo_bitmap = null;

            try {
                // with no output location the camera sends the photo itself in the "data" extra
                photo_bitmap = uri == null ? (Bitmap) data.getExtras().get("data")
                        : MediaStore.Images.Media.getBitmap(home.this.getContentResolver(), uri);

            } catch (IOException e) {

                // If the image can't be read, the start screen comes back and hiden is cleared, so
                // the user can pick again.
                layout1.setVisibility(View.VISIBLE);
                hiden = false;
                return;
            }
            // The image is shrunk and turned only when both sides are large: h above 1280 and w
            // above 960.
            int w = photo_bitmap.getWidth(), h = photo_bitmap.getHeight();

            // large images are halved and rotated by 90 degrees
            if (h <= 1280 || w <= 960) {
                original_photo.setImageBitmap(photo_bitmap);
                requestInterstitial();
            } else {
                // Example: a 4000 by 3000 image has h 3000 and w 4000, both over the limits, so it
                // is halved to 2000 by 1500, then rotated 90 degrees to 1500 by 2000. A 900 by
                // 2000 image has w no more than 960, so it is shown as it is.
                Bitmap b = Bitmap.createScaledBitmap(photo_bitmap, w / 2, h / 2, true);
                Matrix m = new Matrix();
                m.postRotate(90);
                // createBitmap with the rotation matrix yields a new bitmap whose width and height
                // are swapped.
                b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
                original_photo.setImageBitmap(b);
                requestInterstitial();
            }

            // Sets the editor state again after a successful capture, matching what the camera
            // button already set.
            layout1.setVisibility(View.GONE);
            hiden = true;
        }
        /*
         * Gallery result
         */
        else if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {

            // This branch also requires a non-null data Intent and Uri, so a picker that returns
            // nothing lands in the last branch.
            Uri uri = data.getData();
            Bitmap photo_bitmap = null;
            try {



                photo_bitmap = MediaStore.Images.Media.getBitmap(home.this.getContentResolver(), uri);
            } catch (IOException e) {

                layout1.setVisibility(View.VISIBLE);
                hiden = false;
                return;
            }
            int w = photo_bitmap.getWidth(), h = photo_bitmap.getHeight();
            Matrix m = new Matrix();
            // Uses the same size rule as the camera branch: halve and rotate 90 degrees only when
            // h exceeds 1280 and w exceeds 960.
            if (h <= 1280 || w <= 960) {
                original_photo.setImageBitmap(photo_bitmap);
                requestInterstitial();
            } else {
                Bitmap b = Bitmap.createScaledBitmap(photo_bitmap, w / 2, h / 2, true);
                m.postRotate(90);
                b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);

                original_photo.setImageBitmap(b);
                requestInterstitial();
            }

        } else {

            // Cancelled or unrecognised results undo the hide done by the pick buttons, so the
            // start screen is never left hidden with no new photo.
            layout1.setVisibility(View.VISIBLE);
            hiden = false;
        }

    }



    /**
     * The three cases are checked in order, so the ad never shows while the editor is open, and
     * the app only finishes when no loaded back ad is waiting.
     */
    @Override
    public void onBackPressed() {
        /*
         * 1) If the edit page is open, go back to the start screen
         *
         * 2) Otherwise show the preloaded interstitial ad once, if it was loaded
         *
         * 3) Otherwise finish the app
         */
        if (hiden) {
            layout1.setVisibility(View.VISIBLE);
            hiden = false;
        } else {
            // The back ad is loaded only once, in onCreate; clearing recived after showing it
            // means a later back press on the start screen finishes the activity.
            if (recived) {
                backInterstitial.show();
                recived = false;
            } else {
                home.this.finish();
                // The activity is finished, then System.exit ends the whole process.
                System.exit(0);
            }

        }

    }



    /**
     * Builds a new interstitial each call, using the ad unit ID from resources, and shows it as
     * soon as it loads. So the ad appears some time after the call, not at once.
     */
    private void requestInterstitial() {
        interstitial = new InterstitialAd(this);
        // Insert the Ad Unit ID
        interstitial.setAdUnitId(getResources().getString(R.string.Admob_Inter_ID));

        adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitial.loadAd(adRequest);

        // The listener shows the ad only on a successful load; if loading fails, nothing is shown.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                displayInterstitial();

            }


        });
    }



    /**
     * isLoaded is checked again before show, so show is only called on an ad that is ready.
     */
    private void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Loads the ad that onBackPressed shows; it uses the same ad unit ID as the other interstitial
     * but a separate object, so a save-time ad does not use it up.
     */
    private void requestBackInterstitial() {
        backInterstitial = new InterstitialAd(this);
        // Insert the Ad Unit ID
        backInterstitial.setAdUnitId(getResources().getString(R.string.Admob_Inter_ID));

        adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        backInterstitial.loadAd(adRequest);

        // Unlike requestInterstitial, a successful load here only sets a flag, so the ad waits
        // until the user presses back.
        backInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                noteBackInterstitialLoaded();

            }


        });
    }



    /**
     * recived becomes true only when the ad really reports loaded, which is what onBackPressed
     * relies on before calling show.
     */
    private void noteBackInterstitialLoaded() {
        if (backInterstitial.isLoaded()) {
            recived = true;
        }
    }



    /**
     * Every gesture is computed from savedMatrix, the snapshot taken when it began, so each move
     * event sets one absolute transform and small float errors don't build up. Returning true
     * keeps the rest of the gesture coming to this listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        ImageView view = (ImageView) v;

        // Handle touch events here...
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // One finger down: snapshot the current matrix, including any rotation from the
            // buttons, and record where the finger started.
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                Log.d(TAG, "mode=DRAG");
                mode = DRAG;
                break;
            // Lifting any finger, even one of a pinch, sets mode to NONE, so the finger left on
            // screen does not drag until a fresh ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:

                mode = NONE;
                Log.d(TAG, "mode=NONE");
                break;

            // A second finger starts a pinch only when the fingers are more than 10 pixels apart,
            // so a near-zero starting distance never becomes the divisor in the scale.
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                Log.d(TAG, "oldDist=" + oldDist);
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                    Log.d(TAG, "mode=ZOOM");
                }

                break;
            // Move events only change the matrix in DRAG or ZOOM mode; in NONE the matrix is left
            // as it is but still applied below.
            case MotionEvent.ACTION_MOVE:

                if (mode == ZOOM) {

                    float newDist = spacing(event);
                    Log.d(TAG, "newDist=" + newDist);
                    // Spacings of 10 pixels or less are skipped, so fingers nearly touching don't
                    // shrink the photo to almost nothing.
                    if (newDist > 10f) {
                        // Starting from the snapshot makes the scale absolute to the pinch start:
                        // if oldDist was 100 and newDist is 150, the photo is 1.5 times its
                        // starting size about mid; at 50 it is 0.5.
                        matrix.set(savedMatrix);
                        float scale = newDist / oldDist;
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }

                } else if (mode == DRAG) {

                    // The offset is from the touch-down point to the current one, applied to the
                    // snapshot: from (200, 300) to (260, 280) moves the photo 60 right and 20 up
                    // from where the drag began.
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - start.x,
                            event.getY() - start.y);// create the transformation
                    // in the matrix of points
                }
                break;

        }

        // perform the transformation
        view.setImageMatrix(matrix);
        // The matrix is applied after every event, including down and up, which keeps the view in
        // step with the matrix.
        return true;
    }

    // Determine the space between the first two fingers
    private float spacing(MotionEvent event) {

        // The distance between pointers 0 and 1 by Pythagoras: an offset of 30 by 40 gives 50. It
        // is only called from the pinch cases, where a second pointer exists.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    // Calculate the mid point of the first two fingers
    private void midPoint(PointF point, MotionEvent event) {
        // The mean of the two pointers' coordinates: fingers at (100, 200) and (300, 400) give a
        // midpoint of (200, 300).
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Log tag for the touch mode and spacing messages written by onTouch.
     */
    private static final String TAG = "Touch";

    /**
     * Add the image to phones gallery
     *
     * so u can see saved image on gallery.
     *
     * @param file the saved image file
     */
    private void addImageGallery(File file) {

        // Inserts a media store row pointing at the file's absolute path with a PNG MIME type; the
        // file stays where it was written, and the row only makes it listed.
        ContentValues values = new ContentValues();
        values.put(Images.Media.DATA, file.getAbsolutePath());
        values.put(Images.Media.MIME_TYPE, "image/png");
        getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
