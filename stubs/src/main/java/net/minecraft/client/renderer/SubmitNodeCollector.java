// Stand-in for Minecraft's render submission queue (net.minecraft.client.renderer.SubmitNodeCollector): nothing is
// drawn; each submitted model is recorded with a copy of its pose matrix, light and overlay for tests to read.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Matrix4f;

public class SubmitNodeCollector {
	/** One submitted model: a BlockState (block model) or an ItemStack (item model). */
	public record Submission(Object model, Matrix4f pose, int light, int overlay) {
	}

	public final List<Submission> submissions = new ArrayList<>();

	public void submit(Object model, PoseStack pose, int light, int overlay) {
		submissions.add(new Submission(model, new Matrix4f(pose.pose()), light, overlay));
	}
}
