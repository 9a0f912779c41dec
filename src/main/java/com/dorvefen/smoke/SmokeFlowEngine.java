/*
 * Traces smoke from a burner outward, reading only the supplied view. When pipes touch the burner
 * or exhaust, each one's network is scanned breadth-first and the results are merged. Otherwise
 * smoke rises straight up from the exhaust until it meets a pipe, a solid block or open sky. A
 * pipe path reports its caps as outlets, plus a blocked position when it has no cap, its farthest
 * cap exceeds the length limit, or a cap's column is obstructed.
 */
package com.dorvefen.smoke;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Traces smoke rising from an exhaust, through connected pipe networks, to their caps or the sky.
 */
public final class SmokeFlowEngine {
  private SmokeFlowEngine() {
  }

  /**
   * Trace one burner smoke bundle and resolve all reachable pipe networks.
   */
  public static SmokeFlowResult traceBurnerSmokeFlow(
      SmokeBlockView view,
      GridPos burnerPos,
      GridPos exhaustPos,
      int traceLengthLimit) {
    List<GridPos> entries = findSmokeEntries(view, burnerPos, exhaustPos);
    // Any adjacent pipe takes precedence, so the exhaust is then never traced as an open rise.
    if (!entries.isEmpty()) {
      return mergeEntryResults(
          entries.stream()
              .map(entry -> tracePipeNetwork(view, entry, traceLengthLimit))
              .toList());
    }

    return traceOpenExhaust(view, exhaustPos, traceLengthLimit);
  }

  /**
   * Single-source entry point starting from one exhaust position.
   */
  public static SmokeFlowResult traceSmokeFlow(
      SmokeBlockView view,
      GridPos exhaustPos,
      int traceLengthLimit) {
    // Only a pipe at the exhaust itself counts here; neighbouring pipes are ignored.
    if (SmokeTopology.isPipeConnection(view, exhaustPos)) {
      return tracePipeNetwork(view, exhaustPos, traceLengthLimit);
    }
    return traceOpenExhaust(view, exhaustPos, traceLengthLimit);
  }

  /**
   * Return true when the burner or its exhaust has any adjacent pipe entry.
   */
  public static boolean hasSmokeConnection(SmokeBlockView view, GridPos burnerPos, GridPos exhaustPos) {
    return !findSmokeEntries(view, burnerPos, exhaustPos).isEmpty();
  }

  /**
   * Find adjacent pipe entries connected to one burner exhaust source.
   */
  public static List<GridPos> findSmokeEntries(SmokeBlockView view, GridPos burnerPos, GridPos exhaustPos) {
    // LinkedHashSet drops a pipe touching both burner and exhaust and keeps burner neighbours
    // first.
    Set<GridPos> entries = new LinkedHashSet<>();
    SmokeTopology.collectAdjacentPipeNodes(view, burnerPos, entries);
    if (!exhaustPos.equals(burnerPos)) {
      SmokeTopology.collectAdjacentPipeNodes(view, exhaustPos, entries);
    }
    return List.copyOf(entries);
  }

  /**
   * Three outcomes: open sky, a pipe met mid-rise (traced as a network and recorded as
   * firstPipeEntry), or a solid block.
   */
  private static SmokeFlowResult traceOpenExhaust(
      SmokeBlockView view,
      GridPos exhaustPos,
      int traceLengthLimit) {
    RiseResult rise = riseUntilPipeOrSky(view, exhaustPos);
    if (rise.ventedToSky()) {
      return new SmokeFlowResult(true, rise.skySamplePos(), List.of(), null, null);
    }
    if (rise.pipeEntry() != null) {
      SmokeFlowResult pipe = tracePipeNetwork(view, rise.pipeEntry(), traceLengthLimit);
      return new SmokeFlowResult(
          pipe.ventedToSky(),
          pipe.skySamplePos(),
          pipe.outletCaps(),
          pipe.blockedPos(),
          rise.pipeEntry());
    }

    // The cell below the obstacle, or the exhaust itself when the column reached the build limit
    // without seeing sky.
    GridPos blocked = rise.blockedPos() != null ? rise.blockedPos() : exhaustPos;
    return new SmokeFlowResult(false, null, List.of(), blocked, null);
  }

  /**
   * ventedToSky stays false on every pipe path, even when a cap's column is open.
   */
  private static SmokeFlowResult tracePipeNetwork(
      SmokeBlockView view,
      GridPos entry,
      int traceLengthLimit) {
    PipeNetworkResult network = scanPipeNetwork(view, entry);
    if (network.capsInNetwork().isEmpty()) {
      // On this branch the scan fills highestNode with the node reached in the most steps from the
      // entry.
      GridPos blocked = network.highestNode() != null ? network.highestNode() : entry;
      return new SmokeFlowResult(false, null, List.of(), blocked, entry);
    }

    // A limit below one counts as one. Example: limit 4 with caps at distances 2 and 5 gives 5 >
    // 4, so the trace is blocked at the first sorted cap, a highest one.
    int limit = Math.max(1, traceLengthLimit);
    if (network.maxDistanceToCap() > limit) {
      return new SmokeFlowResult(false, null, List.of(), network.capsInNetwork().get(0), entry);
    }

    CapVentResult capVent = resolveCapVents(view, network.capsInNetwork());
    return new SmokeFlowResult(false, null, capVent.ventingCaps(), capVent.blockedPos(), entry);
  }

  /**
   * All caps stay outlets; blocked is the highest obstruction among caps whose column cannot reach
   * sky, or null when every cap vents.
   */
  private static CapVentResult resolveCapVents(SmokeBlockView view, List<GridPos> capsInNetwork) {
    GridPos blocked = null;
    for (GridPos capPos : capsInNetwork) {
      if (!canVentFromCap(view, capPos)) {
        GridPos trap = capObstructionPos(view, capPos);
        blocked = preferHigherBlockedPos(blocked, trap);
      }
    }
    return new CapVentResult(List.copyOf(capsInNetwork), blocked);
  }

  /**
   * Starts one above the cap; here a pipe in the column is an obstacle, not an entry.
   */
  private static boolean canVentFromCap(SmokeBlockView view, GridPos capPos) {
    return riseUntilSky(view, capPos.above()).ventedToSky();
  }

  /**
   * Picks where smoke collects: the cell above when it is a pipe or solid, else the rise's
   * accumulation cell, or the cap itself if the column vents.
   */
  private static GridPos capObstructionPos(SmokeBlockView view, GridPos capPos) {
    GridPos above = capPos.above();
    if (SmokeTopology.isPipeConnection(view, above) || !SmokeTopology.allowsRise(view, above)) {
      return above;
    }

    RiseResult rise = riseUntilSky(view, above);
    if (rise.ventedToSky()) {
      return capPos;
    }
    if (rise.blockedPos() != null) {
      return rise.blockedPos();
    }
    return above;
  }

  /**
   * Unions caps in entry order without duplicates, keeps the lowest first pipe entry and the
   * highest blocked position. Example: entries blocked at y=64 and y=70 merge to the y=70
   * position.
   */
  private static SmokeFlowResult mergeEntryResults(List<SmokeFlowResult> entryResults) {
    Set<GridPos> caps = new LinkedHashSet<>();
    GridPos firstPipeEntry = null;
    GridPos blocked = null;

    for (SmokeFlowResult result : entryResults) {
      caps.addAll(result.outletCaps());
      firstPipeEntry = earlierPipeEntry(firstPipeEntry, result.firstPipeEntry());
      if (result.blocked()) {
        blocked = preferHigherBlockedPos(blocked, result.blockedPos());
      }
    }

    if (!caps.isEmpty()) {
      return new SmokeFlowResult(false, null, List.copyOf(caps), blocked, firstPipeEntry);
    }
    if (blocked != null) {
      return new SmokeFlowResult(false, null, List.of(), blocked, firstPipeEntry);
    }
    return new SmokeFlowResult(false, null, List.of(), null, firstPipeEntry);
  }

  /**
   * Walks one column up from startPos inclusive; a pipe is checked before sky, and the top cell
   * checked is one below the max build height. Running out of height reports startPos as blocked.
   */
  private static RiseResult riseUntilPipeOrSky(SmokeBlockView view, GridPos startPos) {
    int maxY = view.getMaxBuildHeight() - 1;

    for (int y = startPos.y(); y <= maxY; y++) {
      GridPos cursor = new GridPos(startPos.x(), y, startPos.z());

      if (SmokeTopology.isPipeConnection(view, cursor)) {
        return new RiseResult(false, false, cursor, null, null);
      }
      if (!SmokeTopology.allowsRise(view, cursor)) {
        return blockedRise(cursor, view);
      }
      if (view.canSeeSky(cursor)) {
        return new RiseResult(true, false, null, cursor, null);
      }
    }

    return new RiseResult(false, true, null, null, startPos);
  }

  /**
   * Same walk as riseUntilPipeOrSky, except that a pipe counts as an obstacle.
   */
  private static RiseResult riseUntilSky(SmokeBlockView view, GridPos startPos) {
    int maxY = view.getMaxBuildHeight() - 1;

    for (int y = startPos.y(); y <= maxY; y++) {
      GridPos cursor = new GridPos(startPos.x(), y, startPos.z());
      if (SmokeTopology.isPipeConnection(view, cursor)) {
        return blockedRise(cursor, view);
      }
      if (!SmokeTopology.allowsRise(view, cursor)) {
        return blockedRise(cursor, view);
      }
      if (view.canSeeSky(cursor)) {
        return new RiseResult(true, false, null, cursor, null);
      }
    }

    return new RiseResult(false, true, null, null, startPos);
  }

  /**
   * Smoke pools under the obstacle; if that cell is below the min build height, the obstacle cell
   * is used instead.
   */
  private static RiseResult blockedRise(GridPos obstacle, SmokeBlockView view) {
    GridPos accumulation = obstacle.below();
    if (accumulation.y() < view.getMinBuildHeight()) {
      accumulation = obstacle;
    }
    return new RiseResult(false, true, null, null, accumulation);
  }

  /**
   * Breadth-first search over PIPE and CAP cells stepping only up and sideways, so no visited node
   * lies below the entry. Each distance is fixed at first discovery, which in breadth-first order
   * is the fewest steps from the entry.
   */
  private static PipeNetworkResult scanPipeNetwork(SmokeBlockView view, GridPos segmentEntry) {
    ArrayDeque<GridPos> queue = new ArrayDeque<>();
    Set<GridPos> visited = new HashSet<>();
    Map<GridPos, Integer> distance = new HashMap<>();

    queue.add(segmentEntry);
    visited.add(segmentEntry);
    distance.put(segmentEntry, 0);

    while (!queue.isEmpty()) {
      GridPos node = queue.removeFirst();
      int currentDistance = distance.getOrDefault(node, 0);
      for (GridPos delta : GridPos.HORIZONTAL_AND_UP) {
        GridPos next = node.offset(delta.x(), delta.y(), delta.z());
        if (visited.contains(next) || !SmokeTopology.isPipeNode(view, next)) {
          continue;
        }
        visited.add(next);
        queue.addLast(next);
        distance.put(next, currentDistance + 1);
      }
    }

    List<GridPos> caps = new ArrayList<>();
    GridPos highestNode = segmentEntry;
    GridPos furthestNode = segmentEntry;
    int furthestDistance = 0;

    // Iteration follows hash order; strict greater-than keeps whichever tied node comes first.
    for (GridPos node : visited) {
      int nodeDistance = distance.getOrDefault(node, 0);
      if (nodeDistance > furthestDistance) {
        furthestDistance = nodeDistance;
        furthestNode = node;
      }
      if (node.y() > highestNode.y()) {
        highestNode = node;
      }
      if (SmokeTopology.isCap(view, node)) {
        caps.add(node);
      }
    }

    if (caps.isEmpty()) {
      return new PipeNetworkResult(List.of(), 0, furthestNode);
    }

    // Highest first, then x ascending, then z ascending, giving a fixed order for caps at equal
    // height.
    caps.sort((a, b) -> {
      int byY = Integer.compare(b.y(), a.y());
      if (byY != 0) {
        return byY;
      }
      int byX = Integer.compare(a.x(), b.x());
      if (byX != 0) {
        return byX;
      }
      return Integer.compare(a.z(), b.z());
    });

    // Example: caps reached in 3 and 7 steps give 7, the value checked against the length limit.
    int maxDistanceToCap = 0;
    for (GridPos capPos : caps) {
      maxDistanceToCap = Math.max(maxDistanceToCap, distance.getOrDefault(capPos, 0));
    }
    return new PipeNetworkResult(List.copyOf(caps), maxDistanceToCap, highestNode);
  }

  /**
   * On equal height the left argument wins.
   */
  private static GridPos preferHigherBlockedPos(GridPos left, GridPos right) {
    if (left == null) {
      return right;
    }
    if (right == null) {
      return left;
    }
    return left.y() >= right.y() ? left : right;
  }

  /**
   * Keeps the lower entry; ties go to the left.
   */
  private static GridPos earlierPipeEntry(GridPos left, GridPos right) {
    if (left == null) {
      return right;
    }
    if (right == null) {
      return left;
    }
    return left.y() <= right.y() ? left : right;
  }

  /**
   * Exactly one of pipeEntry, skySamplePos or blockedPos is set: a pipe hit has neither flag,
   * otherwise ventedToSky or blocked is true.
   */
  private record RiseResult(
      boolean ventedToSky,
      boolean blocked,
      GridPos pipeEntry,
      GridPos skySamplePos,
      GridPos blockedPos) {
  }

  // ====================================================================================
  // PIPE NETWORK
  // ====================================================================================

  private record PipeNetworkResult(
      List<GridPos> capsInNetwork,
      int maxDistanceToCap,
      GridPos highestNode) {
  }

  // ====================================================================================
  // CAP RESOLUTION
  // ====================================================================================

  private record CapVentResult(
      List<GridPos> ventingCaps,
      GridPos blockedPos) {
  }

  /**
   * skySamplePos is set only by a direct open rise; firstPipeEntry is null when no pipe was
   * entered.
   */
  public record SmokeFlowResult(
      boolean ventedToSky,
      GridPos skySamplePos,
      List<GridPos> outletCaps,
      GridPos blockedPos,
      GridPos firstPipeEntry) {
    /**
     * Derived from blockedPos, so a result can list outlet caps and still be blocked.
     */
    public boolean blocked() {
      return blockedPos != null;
    }
  }
}
