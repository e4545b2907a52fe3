/*
 * Callback that receives a video id together with an integer second value.
 */
package app.video

interface VideoSelectionListener {
  fun onVideoSelected(videoId: String, second: Int)
}
